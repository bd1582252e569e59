// Stand-in for the ArcGIS Runtime for Android (not served): native enable-sensor callback
package com.esri.arcgisruntime.internal.jni;

public interface RequestEnableSensorListener {
  void onEnableSensorRequested(SensorRequestType sensorRequestType);
}
