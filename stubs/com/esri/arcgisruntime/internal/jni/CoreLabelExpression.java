// Stand-in for the ArcGIS Runtime for Android (not served): native label expression core
package com.esri.arcgisruntime.internal.jni;

public class CoreLabelExpression {
  public long nativeHandle;

  public static native void nativeDestroy(long handle);

  public native String getExpression();
  public native void setExpression(String expression);
}
