// Stand-in for the ArcGIS Runtime for Android (not served): native Arcade expression core
package com.esri.arcgisruntime.internal.jni;

public class CoreArcadeExpression {
  public long handle;

  public static native long nativeCreate(String expression, String title, String name, CoreArcadeExpressionReturnType returnType);

  public CoreArcadeExpression() {
  }

  public CoreArcadeExpression(String expression) {
    this(expression, null, null, null);
  }

  public CoreArcadeExpression(String expression, String title, String name) {
    this(expression, title, name, null);
  }

  public CoreArcadeExpression(String expression, String title, String name, CoreArcadeExpressionReturnType returnType) {
    handle = nativeCreate(expression, title, name, returnType);
  }

  public static CoreArcadeExpression fromHandle(long h) {
    CoreArcadeExpression r = null;
    if (h != 0) {
      r = new CoreArcadeExpression();
      r.handle = h;
    }
    return r;
  }

  public long getHandle() {
    return handle;
  }

  public static native CoreArcadeExpression fromJson(String json);
  public native boolean isEqualTo(CoreArcadeExpression other);
  public native String getExpression();
  public native String getName();
  public native CoreArcadeExpressionReturnType getReturnType();
  public native String getTitle();
  public native CoreDictionary getUnknownJson();
  public native CoreDictionary getUnsupportedJson();
  public native String toJson();
}
