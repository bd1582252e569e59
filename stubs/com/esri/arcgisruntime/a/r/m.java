// Stand-in for the ArcGIS Runtime for Android (not served): map read from a native dictionary (obfuscated name)
package com.esri.arcgisruntime.a.r;

import com.esri.arcgisruntime.internal.jni.CoreDictionary;
import com.esri.arcgisruntime.shared.util.NativeMap;

public class m<K, V> extends NativeMap<K, V> {
  public m(CoreDictionary dictionary) {
    super(dictionary);
  }
}
