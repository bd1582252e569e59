// Stand-in for the ArcGIS Runtime for Android (not served): native disable-sensor callback (obfuscated name)
package com.esri.arcgisruntime.internal.jni;

public interface w0_2 {
  void a(SensorRequestType request);
}
