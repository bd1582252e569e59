// Stand-in for the ArcGIS Runtime for Android (not served): native Arcade return types
package com.esri.arcgisruntime.internal.jni;

public enum CoreArcadeExpressionReturnType {
}
