// Stand-in for the ArcGIS Runtime for Android (not served): Arcade return types
package com.esri.arcgisruntime.arcade;

public enum ArcadeExpressionReturnType {
}
