// Stand-in for the ArcGIS Runtime for Android (not served): native fence notification type
package com.esri.arcgisruntime.internal.jni;

public enum FenceNotificationType {
  ;

  public static FenceNotificationType fromValue(int value) {
    return values()[value];
  }
}
