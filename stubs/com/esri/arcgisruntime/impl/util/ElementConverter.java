// Stand-in for the ArcGIS Runtime for Android (not served): element conversion to and from native arrays
package com.esri.arcgisruntime.impl.util;

import com.esri.arcgisruntime.internal.jni.CoreArray;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreVector;

public final class ElementConverter {
  public static CoreArray toInternalArray(Iterable<?> values, Class<?> type) {
    return ValueConverter.toCoreArray(values, type);
  }

  public static CoreVector toInternalVector(Iterable<?> values, Class<?> type) {
    return ValueConverter.toCoreArray(values, type);
  }

  public static Object toObject(CoreElement element) {
    return ValueConverter.fromInternal(element);
  }
}
