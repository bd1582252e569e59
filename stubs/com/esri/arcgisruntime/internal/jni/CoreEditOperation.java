// Stand-in for the ArcGIS Runtime for Android (not served): native edit operations
package com.esri.arcgisruntime.internal.jni;

public enum CoreEditOperation {
}
