// Stand-in for the ArcGIS Runtime for Android (not served): API key holder
package com.esri.arcgisruntime;

public interface ApiKeyResource {
  String getApiKey();

  void setApiKey(String apiKey);
}
