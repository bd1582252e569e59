// Stand-in for the ArcGIS Runtime for Android (not served): native envelope core
package com.esri.arcgisruntime.internal.jni;

public class CoreEnvelope extends CoreGeometry {
  public static CoreEnvelope fromHandle(long h) {
    CoreEnvelope r = null;
    if (h != 0) {
      r = new CoreEnvelope();
      r.handle = h;
    }
    return r;
  }
}
