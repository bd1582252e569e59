// Stand-in for the ArcGIS Runtime for Android (not served): request configuration
package com.esri.arcgisruntime.io;

public class RequestConfiguration {
}
