// Stand-in for the ArcGIS Runtime for Android (not served): label angle rotation types
package com.esri.arcgisruntime.mapping.labeling;

public enum LabelAngleRotationType {
}
