// Stand-in for the ArcGIS Runtime for Android (not served): native polygon core
package com.esri.arcgisruntime.internal.jni;

public class CorePolygon extends CoreGeometry {
  public static CorePolygon fromHandle(long h) {
    CorePolygon r = null;
    if (h != 0) {
      r = new CorePolygon();
      r.handle = h;
    }
    return r;
  }
}
