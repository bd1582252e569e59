// Stand-in for the ArcGIS Runtime for Android (not served): native closest facility task info core
package com.esri.arcgisruntime.internal.jni;

public class CoreClosestFacilityTaskInfo {
  public long handle;
}
