// Stand-in for the ArcGIS Runtime for Android (not served): native feature collection core
package com.esri.arcgisruntime.internal.jni;

public class CoreFeatureCollection {
  public long handle;
}
