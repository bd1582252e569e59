// Stand-in for the ArcGIS Runtime for Android (not served): native fence rule type
package com.esri.arcgisruntime.internal.jni;

public enum FenceRuleType {
  ;

  public int getValue() {
    return ordinal();
  }

  public static FenceRuleType fromValue(int value) {
    return values()[value];
  }
}
