// Stand-in for the ArcGIS Runtime for Android (not served): native traversability scope
package com.esri.arcgisruntime.internal.jni;

public enum CoreUtilityTraversabilityScope {
  ;

  public int getValue() {
    return ordinal();
  }

  public static CoreUtilityTraversabilityScope fromValue(int value) {
    return values()[value];
  }
}
