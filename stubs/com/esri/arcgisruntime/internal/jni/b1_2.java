// Stand-in for the ArcGIS Runtime for Android (not served): native done-loading callback (obfuscated name)
package com.esri.arcgisruntime.internal.jni;

public interface b1_2 {
  void a(CoreError error);
}
