// Stand-in for the ArcGIS Runtime for Android (not served): native graphic fence parameters core
package com.esri.arcgisruntime.internal.jni;

public class CoreGraphicFenceParameters extends CoreFenceParameters {
  public static CoreGraphicFenceParameters fromHandle(long h) {
    CoreGraphicFenceParameters r = new CoreGraphicFenceParameters();
    r.handle = h;
    return r;
  }
}
