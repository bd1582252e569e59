// Stand-in for the ArcGIS Runtime for Android (not served): feature query result
package com.esri.arcgisruntime.data;

public class FeatureQueryResult {
}
