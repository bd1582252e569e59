// Stand-in for the ArcGIS Runtime for Android (not served): native sensor request types
package com.esri.arcgisruntime.internal.jni;

public enum SensorRequestType implements a9_2 {
  GPS, IBEACON, ACCELEROMETER, GYROSCOPE, MAGNETOMETER, WIFI;

  @Override
  public int a() {
    return ordinal();
  }
}
