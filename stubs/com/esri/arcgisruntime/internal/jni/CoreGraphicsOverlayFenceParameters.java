// Stand-in for the ArcGIS Runtime for Android (not served): native graphics overlay fence parameters core
package com.esri.arcgisruntime.internal.jni;

public class CoreGraphicsOverlayFenceParameters extends CoreFenceParameters {
  public static CoreGraphicsOverlayFenceParameters fromHandle(long h) {
    CoreGraphicsOverlayFenceParameters r = new CoreGraphicsOverlayFenceParameters();
    r.handle = h;
    return r;
  }
}
