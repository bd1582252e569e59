// Stand-in for the ArcGIS Runtime for Android (not served): native load-status callback
package com.esri.arcgisruntime.internal.jni;

public interface LoadStatusChangedListener2 {
  void onLoadStatusChanged(LoadStatus2 status);
}
