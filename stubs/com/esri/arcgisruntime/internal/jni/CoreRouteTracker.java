// Stand-in for the ArcGIS Runtime for Android (not served): native route tracker core
package com.esri.arcgisruntime.internal.jni;

public class CoreRouteTracker {
  public long handle;

  public long getHandle() {
    return handle;
  }
}
