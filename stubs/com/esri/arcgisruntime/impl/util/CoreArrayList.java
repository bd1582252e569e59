// Stand-in for the ArcGIS Runtime for Android (not served): list read from a native array
package com.esri.arcgisruntime.impl.util;

import com.esri.arcgisruntime.internal.jni.CoreArray;
import java.util.ArrayList;

public class CoreArrayList<E> extends ArrayList<E> {
  @SuppressWarnings("unchecked")
  public CoreArrayList(CoreArray array) {
    if (array != null) {
      for (int i = 0, n = array.size(); i < n; i++) {
        add((E) ValueConverter.fromInternal(array.at(i)));
      }
    }
  }
}
