// Stand-in for the ArcGIS Runtime for Android (not served): native fence spatial relationship
package com.esri.arcgisruntime.internal.jni;

public enum EnterExitSpatialRelationship {
  ;

  public int getValue() {
    return ordinal();
  }

  public static EnterExitSpatialRelationship fromValue(int value) {
    return values()[value];
  }
}
