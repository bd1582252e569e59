// Stand-in for the ArcGIS Runtime for Android (not served): native renderer core
package com.esri.arcgisruntime.internal.jni;

public class CoreRenderer {
  public long handle;
}
