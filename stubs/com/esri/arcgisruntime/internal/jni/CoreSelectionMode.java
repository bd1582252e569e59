// Stand-in for the ArcGIS Runtime for Android (not served): native selection modes
package com.esri.arcgisruntime.internal.jni;

public enum CoreSelectionMode {
}
