// Stand-in for the ArcGIS Runtime for Android (not served): native closest facility result core
package com.esri.arcgisruntime.internal.jni;

public class CoreClosestFacilityResult {
  public long handle;
}
