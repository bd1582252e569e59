// Stand-in for the ArcGIS Runtime for Android (not served): native rerouting strategy
package com.esri.arcgisruntime.internal.jni;

public enum RoutingStrategy {
  ;

  public int getValue() {
    return ordinal();
  }

  public static RoutingStrategy fromValue(int value) {
    return values()[value];
  }
}
