// Stand-in for the ArcGIS Runtime for Android (not served): native contingency violation types
package com.esri.arcgisruntime.internal.jni;

public enum CoreContingencyConstraintViolationType {
}
