// Stand-in for the ArcGIS Runtime for Android (not served): native load-status callback (obfuscated name)
package com.esri.arcgisruntime.internal.jni;

public interface z5_2 {
  void a(y5_2 status);
}
