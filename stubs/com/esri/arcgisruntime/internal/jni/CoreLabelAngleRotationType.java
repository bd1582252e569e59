// Stand-in for the ArcGIS Runtime for Android (not served): native label angle rotation type
package com.esri.arcgisruntime.internal.jni;

public final class CoreLabelAngleRotationType {
  public final int mValue;

  public CoreLabelAngleRotationType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static CoreLabelAngleRotationType fromValue(int value) {
    return new CoreLabelAngleRotationType(value);
  }
}
