// Stand-in for the ArcGIS Runtime for Android (not served): native array conversion
package com.esri.arcgisruntime.shared.util;

import com.esri.arcgisruntime.impl.util.CoreArrayList;
import com.esri.arcgisruntime.internal.jni.CoreArray;
import java.util.List;

public final class ListConverter {
  public static <T> List<T> fromInternal(CoreArray array) {
    return array == null ? null : new CoreArrayList<>(array);
  }
}
