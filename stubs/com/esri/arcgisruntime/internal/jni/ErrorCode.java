// Stand-in for the ArcGIS Runtime for Android (not served): native error codes
package com.esri.arcgisruntime.internal.jni;

public enum ErrorCode {
  COMMONUSERDEFINEDFAILURE(1);

  public final int mValue;

  ErrorCode(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }
}
