// Stand-in for the ArcGIS Runtime for Android (not served): native date-time core
package com.esri.arcgisruntime.internal.jni;

public class CoreDateTime {
  public long handle;

  public static native long nativeCreateFromMillis(long millis);
  public static native void nativeDestroy(long handle);

  public static CoreDateTime createFromMillis(long millis) {
    long h = nativeCreateFromMillis(millis);
    CoreDateTime r = null;
    if (h != 0) {
      r = new CoreDateTime();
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

  public native long getMillis();
}
