// Stand-in for the ArcGIS Runtime for Android (not served): listener of a streamed response
package com.esri.arcgisruntime.http.request;

public interface ResponseListener {
}
