// Stand-in for the ArcGIS Runtime for Android (not served): native geometry core
package com.esri.arcgisruntime.internal.jni;

public class CoreGeometry {
  public long handle;

  public static CoreGeometry fromHandle(long h) {
    CoreGeometry r = null;
    if (h != 0) {
      r = new CoreGeometry();
      r.handle = h;
    }
    return r;
  }

  public long getHandle() {
    return handle;
  }
}
