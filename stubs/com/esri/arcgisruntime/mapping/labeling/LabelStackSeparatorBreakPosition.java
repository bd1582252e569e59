// Stand-in for the ArcGIS Runtime for Android (not served): label stack break positions
package com.esri.arcgisruntime.mapping.labeling;

public enum LabelStackSeparatorBreakPosition {
}
