// Stand-in for the ArcGIS Runtime for Android (not served): native ArcGIS feature table core
package com.esri.arcgisruntime.internal.jni;

public class CoreArcGISFeatureTable extends CoreFeatureTable {
}
