// Stand-in for the ArcGIS Runtime for Android (not served): native label angle rotation type (obfuscated name)
package com.esri.arcgisruntime.internal.jni;

public final class w4_2 {
  public final int mValue;

  public w4_2(int value) {
    mValue = value;
  }

  public int a() {
    return mValue;
  }

  public static w4_2 a(int value) {
    return new w4_2(value);
  }
}
