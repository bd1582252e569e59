// Stand-in for the ArcGIS Runtime for Android (not served): native point core
package com.esri.arcgisruntime.internal.jni;

public class CorePoint extends CoreGeometry {
  public static CorePoint fromHandle(long h) {
    CorePoint r = null;
    if (h != 0) {
      r = new CorePoint();
      r.handle = h;
    }
    return r;
  }
}
