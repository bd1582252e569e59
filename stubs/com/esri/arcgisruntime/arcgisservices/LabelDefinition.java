// Stand-in for the ArcGIS Runtime for Android (not served): label definition
package com.esri.arcgisruntime.arcgisservices;

public class LabelDefinition {
}
