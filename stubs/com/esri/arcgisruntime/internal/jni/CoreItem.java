// Stand-in for the ArcGIS Runtime for Android (not served): native item core
package com.esri.arcgisruntime.internal.jni;

public class CoreItem {
  public long handle;
}
