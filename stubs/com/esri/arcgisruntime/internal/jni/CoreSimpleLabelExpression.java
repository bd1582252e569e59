// Stand-in for the ArcGIS Runtime for Android (not served): native simple label expression core
package com.esri.arcgisruntime.internal.jni;

public class CoreSimpleLabelExpression extends CoreLabelExpression {
  public static native long nativeCreate();
  public static native long nativeCreate(String expression);

  public CoreSimpleLabelExpression() {
    nativeHandle = nativeCreate();
  }

  public CoreSimpleLabelExpression(String expression) {
    nativeHandle = nativeCreate(expression);
  }
}
