// Stand-in for the ArcGIS Runtime for Android (not served): native array core
package com.esri.arcgisruntime.internal.jni;

public class CoreArray {
  public long handle;

  public static native void nativeDestroy(long handle);

  public static CoreArray fromHandle(long h) {
    CoreArray r = null;
    if (h != 0) {
      r = new CoreArray();
      r.handle = h;
    }
    return r;
  }

  public long getHandle() {
    return handle;
  }

  public void dispose() {
    if (handle != 0) {
      nativeDestroy(handle);
    }
    handle = 0;
  }

  public native int size();
  public native CoreElement at(int index);
}
