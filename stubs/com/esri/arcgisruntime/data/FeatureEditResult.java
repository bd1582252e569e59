// Stand-in for the ArcGIS Runtime for Android (not served): feature edit result
package com.esri.arcgisruntime.data;

public class FeatureEditResult extends EditResult {
}
