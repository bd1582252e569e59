// Stand-in for the ArcGIS Runtime for Android (not served): list conversion to native arrays
package com.esri.arcgisruntime.impl.util;

import com.esri.arcgisruntime.internal.jni.CoreArray;
import java.util.List;

public final class CoreArrayConverter {
  public static CoreArray toCoreArray(List<?> values, Class<?> type) {
    return ValueConverter.toCoreArray(values, type);
  }
}
