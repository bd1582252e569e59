// Stand-in for the ArcGIS Runtime for Android (not served): native sublayer core
package com.esri.arcgisruntime.internal.jni;

public class CoreArcGISSublayer {
  public long handle;
}
