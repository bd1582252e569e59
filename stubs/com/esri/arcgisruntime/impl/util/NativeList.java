// Stand-in for the ArcGIS Runtime for Android (not served): list read from a native array
package com.esri.arcgisruntime.impl.util;

import com.esri.arcgisruntime.internal.jni.CoreArray;

public class NativeList<E> extends CoreArrayList<E> {
  public NativeList(CoreArray array) {
    super(array);
  }
}
