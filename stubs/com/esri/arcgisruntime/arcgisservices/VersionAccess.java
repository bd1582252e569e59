// Stand-in for the ArcGIS Runtime for Android (not served): version access values
package com.esri.arcgisruntime.arcgisservices;

public enum VersionAccess {
}
