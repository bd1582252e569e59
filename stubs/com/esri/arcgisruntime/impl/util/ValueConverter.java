// Stand-in for the ArcGIS Runtime for Android (not served): value conversion to and from native elements
package com.esri.arcgisruntime.impl.util;

import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreVector;

public final class ValueConverter {
  public static CoreVector toCoreArray(Iterable<?> values, Class<?> type) {
    CoreVector vector = CoreVector.fromHandle(CoreVector.nativeCreate());
    for (Object value : values) {
      vector.add(toCoreElement(value));
    }
    return vector;
  }

  public static CoreElement toCoreElement(Object value) {
    return CoreElement.createFromObject(value);
  }

  public static Object fromInternal(CoreElement element) {
    return element == null ? null : element.getObject();
  }
}
