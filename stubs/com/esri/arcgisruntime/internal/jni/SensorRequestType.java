// Stand-in for the ArcGIS Runtime for Android (not served): native sensor request types
package com.esri.arcgisruntime.internal.jni;

public enum SensorRequestType {
  GPS, IBEACON, ACCELEROMETER, GYROSCOPE, MAGNETOMETER, WIFI;

  public int getValue() {
    return ordinal();
  }

  public static SensorRequestType fromValue(int value) {
    return values()[value];
  }
}
