// Stand-in for the ArcGIS Runtime for Android (not served): native version access values
package com.esri.arcgisruntime.internal.jni;

public enum CoreVersionAccess {
}
