// Stand-in for the ArcGIS Runtime for Android (not served): native Arcade label expression core
package com.esri.arcgisruntime.internal.jni;

public class CoreArcadeLabelExpression extends CoreLabelExpression {
  public static native long nativeCreate();
  public static native long nativeCreate(CoreArcadeExpression expression);
  public static native long nativeCreate(String expression);

  public CoreArcadeLabelExpression() {
    nativeHandle = nativeCreate();
  }

  public CoreArcadeLabelExpression(CoreArcadeExpression expression) {
    nativeHandle = nativeCreate(expression);
  }

  public CoreArcadeLabelExpression(String expression) {
    nativeHandle = nativeCreate(expression);
  }
}
