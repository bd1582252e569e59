// Stand-in for the ArcGIS Runtime for Android (not served): native dictionary core
package com.esri.arcgisruntime.internal.jni;

public class CoreDictionary {
  public long handle;

  public static CoreDictionary fromHandle(long h) {
    CoreDictionary r = null;
    if (h != 0) {
      r = new CoreDictionary();
      r.handle = h;
    }
    return r;
  }

  public native java.util.Map<Object, Object> toMap();
}
