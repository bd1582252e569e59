// Stand-in for the ArcGIS Runtime for Android (not served): native start-finished callback
package com.esri.arcgisruntime.internal.jni;

public interface StartFinishedListener extends u9_2 {
  void onStartFinished(CoreError error);

  @Override
  default void a(CoreError error) {
    onStartFinished(error);
  }
}
