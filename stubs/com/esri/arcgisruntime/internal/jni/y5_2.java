// Stand-in for the ArcGIS Runtime for Android (not served): native load status (obfuscated name)
package com.esri.arcgisruntime.internal.jni;

public final class y5_2 {
  public final int mValue;

  public y5_2(int value) {
    mValue = value;
  }

  public static y5_2 a(int value) {
    return new y5_2(value);
  }
}
