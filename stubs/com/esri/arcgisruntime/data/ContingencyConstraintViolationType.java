// Stand-in for the ArcGIS Runtime for Android (not served): contingency violation types
package com.esri.arcgisruntime.data;

public enum ContingencyConstraintViolationType {
}
