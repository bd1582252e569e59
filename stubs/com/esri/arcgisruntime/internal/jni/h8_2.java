// Stand-in for the ArcGIS Runtime for Android (not served): native request-required callback (obfuscated name)
package com.esri.arcgisruntime.internal.jni;

public interface h8_2 {
  void a(CoreRequest request);
}
