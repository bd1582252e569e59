// Stand-in for the ArcGIS Runtime for Android (not served): native route parameters core
package com.esri.arcgisruntime.internal.jni;

public class CoreRouteParameters {
  public long handle;

  public static CoreRouteParameters fromHandle(long h) {
    CoreRouteParameters r = null;
    if (h != 0) {
      r = new CoreRouteParameters();
      r.handle = h;
    }
    return r;
  }

  public long getHandle() {
    return handle;
  }
}
