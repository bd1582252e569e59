// Stand-in for the ArcGIS Runtime for Android (not served): native error core
package com.esri.arcgisruntime.internal.jni;

public class CoreError {
  public long handle;

  public static native void nativeDestroy(long handle);

  public static CoreError fromHandle(long h) {
    CoreError r = null;
    if (h != 0) {
      r = new CoreError();
      r.handle = h;
    }
    return r;
  }

  public void dispose() {
    if (handle != 0) {
      nativeDestroy(handle);
    }
    handle = 0;
  }

  public native int getCode();
  public native String getMessage();
}
