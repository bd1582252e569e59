// Stand-in for the ArcGIS Runtime for Android (not served): native vector core
package com.esri.arcgisruntime.internal.jni;

public class CoreVector extends CoreArray {
  public static native long nativeCreate();

  public static CoreVector fromHandle(long h) {
    CoreVector r = null;
    if (h != 0) {
      r = new CoreVector();
      r.handle = h;
    }
    return r;
  }

  public static CoreVector createFromHandle(long h) {
    return fromHandle(h);
  }

  public native void add(CoreElement element);
}
