// Stand-in for the ArcGIS Runtime for Android (not served): native start-finished callback
package com.esri.arcgisruntime.internal.jni;

public interface StartFinishedListener {
  void onStartFinished(CoreError error);
}
