// Stand-in for the ArcGIS Runtime for Android (not served): native disable-sensor callback
package com.esri.arcgisruntime.internal.jni;

public interface RequestDisableSensorListener {
  void onDisableSensorRequested(SensorRequestType sensorRequestType);
}
