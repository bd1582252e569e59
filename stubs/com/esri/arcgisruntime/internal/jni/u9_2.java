// Stand-in for the ArcGIS Runtime for Android (not served): native start-finished callback (obfuscated name)
package com.esri.arcgisruntime.internal.jni;

public interface u9_2 {
  void a(CoreError error);
}
