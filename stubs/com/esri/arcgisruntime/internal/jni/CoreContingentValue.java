// Stand-in for the ArcGIS Runtime for Android (not served): native contingent value core
package com.esri.arcgisruntime.internal.jni;

public class CoreContingentValue {
  public long handle;
}
