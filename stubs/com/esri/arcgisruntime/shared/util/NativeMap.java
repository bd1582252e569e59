// Stand-in for the ArcGIS Runtime for Android (not served): map read from a native dictionary
package com.esri.arcgisruntime.shared.util;

import com.esri.arcgisruntime.internal.jni.CoreDictionary;
import java.util.HashMap;
import java.util.Map;

public class NativeMap<K, V> extends HashMap<K, V> {
  @SuppressWarnings("unchecked")
  public NativeMap(CoreDictionary dictionary) {
    if (dictionary != null) {
      for (Map.Entry<Object, Object> e : dictionary.toMap().entrySet()) {
        super.put((K) e.getKey(), (V) e.getValue());
      }
    }
  }
}
