// Stand-in for the ArcGIS Runtime for Android (not served): native feed accuracy mode
package com.esri.arcgisruntime.internal.jni;

public enum FeedAccuracyMode {
  ;

  public int getValue() {
    return ordinal();
  }

  public static FeedAccuracyMode fromValue(int value) {
    return values()[value];
  }
}
