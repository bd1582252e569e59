// Stand-in for the ArcGIS Runtime for Android (not served): native sensor request type (obfuscated name)
package com.esri.arcgisruntime.internal.jni;

public interface a9_2 {
  int a();

  static a9_2 a(int value) {
    return SensorRequestType.values()[value];
  }
}
