// Stand-in for the ArcGIS Runtime for Android (not served): current access token
package com.esri.arcgisruntime.http.request;

public interface TokenStore {
  String getCurrentToken();
}
