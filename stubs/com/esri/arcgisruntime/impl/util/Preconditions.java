// Stand-in for the ArcGIS Runtime for Android (not served): argument checks
package com.esri.arcgisruntime.impl.util;

public final class Preconditions {
  public static void checkNotNull(Object value, String name) {
    if (value == null) {
      throw new IllegalArgumentException("Parameter " + name + " must not be null");
    }
  }

  public static void checkNotEmpty(String value, String name) {
    checkNotNull(value, name);
    if (value.isEmpty()) {
      throw new IllegalArgumentException("Parameter " + name + " must not be empty");
    }
  }

  public static void checkString(String value, String name) {
    checkNotEmpty(value, name);
  }

  public static void checkInRange(double value, String name, double min, double max) {
    if (value < min || value > max) {
      throw new IllegalArgumentException("Parameter " + name + " is out of range");
    }
  }

  public static void checkFloat(float value, String name) {
    if (Float.isNaN(value) || Float.isInfinite(value)) {
      throw new IllegalArgumentException("Parameter " + name + " must be a finite number");
    }
  }
}
