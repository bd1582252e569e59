// Stand-in for the ArcGIS Runtime for Android (not served): native closest facility parameters core
package com.esri.arcgisruntime.internal.jni;

public class CoreClosestFacilityParameters {
  public long handle;
}
