// Stand-in for the ArcGIS Runtime for Android (not served): native enable-sensor callback (obfuscated name)
package com.esri.arcgisruntime.internal.jni;

public interface q1_2 {
  void a(SensorRequestType request);
}
