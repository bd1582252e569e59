// Stand-in for the ArcGIS Runtime for Android (not served): native error codes (obfuscated name)
package com.esri.arcgisruntime.internal.jni;

public enum u1_2 {
  COMMONUSERDEFINEDFAILURE;

  public int a() {
    return ErrorCode.valueOf(name()).getValue();
  }
}
