// Stand-in for the ArcGIS Runtime for Android (not served): native request-required callback
package com.esri.arcgisruntime.internal.jni;

public interface RequestRequiredListener {
  void onRequestRequired(CoreRequest request);
}
