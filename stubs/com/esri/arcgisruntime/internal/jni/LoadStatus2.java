// Stand-in for the ArcGIS Runtime for Android (not served): native load status
package com.esri.arcgisruntime.internal.jni;

public enum LoadStatus2 {
  LOADED, LOADING, FAILED_TO_LOAD, NOT_LOADED;

  public static LoadStatus2 fromValue(int value) {
    return values()[value];
  }
}
