// Stand-in for the ArcGIS Runtime for Android (not served): credential
package com.esri.arcgisruntime.security;

public class Credential {
}
