// Stand-in for the ArcGIS Runtime for Android (not served): native enable-sensor callback
package com.esri.arcgisruntime.internal.jni;

public interface RequestEnableSensorListener extends q1_2 {
  void onEnableSensorRequested(SensorRequestType sensorRequestType);

  @Override
  default void a(SensorRequestType request) {
    onEnableSensorRequested(request);
  }
}
