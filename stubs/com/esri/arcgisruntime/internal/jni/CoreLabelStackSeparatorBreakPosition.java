// Stand-in for the ArcGIS Runtime for Android (not served): native label stack break positions
package com.esri.arcgisruntime.internal.jni;

public enum CoreLabelStackSeparatorBreakPosition {
}
