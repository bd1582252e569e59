// Stand-in for the ArcGIS Runtime for Android (not served): native disable-sensor callback
package com.esri.arcgisruntime.internal.jni;

public interface RequestDisableSensorListener extends w0_2 {
  void onDisableSensorRequested(SensorRequestType sensorRequestType);

  @Override
  default void a(SensorRequestType request) {
    onDisableSensorRequested(request);
  }
}
