// Stand-in for the ArcGIS Runtime for Android (not served): native load-status callback (obfuscated name)
package com.esri.arcgisruntime.internal.jni;

public interface z5_2 {
  void a(LoadStatus2 status);
}
