// Stand-in for the ArcGIS Runtime for Android (not served): native floor site core
package com.esri.arcgisruntime.internal.jni;

public class CoreFloorSite {
  public long handle;

  public static CoreFloorSite fromHandle(long h) {
    CoreFloorSite r = null;
    if (h != 0) {
      r = new CoreFloorSite();
      r.handle = h;
    }
    return r;
  }
}
