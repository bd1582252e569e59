// Stand-in for the ArcGIS Runtime for Android (not served): native popup expression core
package com.esri.arcgisruntime.internal.jni;

public class CorePopupExpression {
  public long handle;

  public static CorePopupExpression fromHandle(long h) {
    CorePopupExpression r = null;
    if (h != 0) {
      r = new CorePopupExpression();
      r.handle = h;
    }
    return r;
  }
}
