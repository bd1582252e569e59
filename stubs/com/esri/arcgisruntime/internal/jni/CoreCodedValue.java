// Stand-in for the ArcGIS Runtime for Android (not served): native coded value core
package com.esri.arcgisruntime.internal.jni;

public class CoreCodedValue {
  public long handle;
}
