// Stand-in for the ArcGIS Runtime for Android (not served): native request core; members as the com/esri files call them
package com.esri.arcgisruntime.internal.jni;

public class CoreRequest {
  public long handle;

  public static native void nativeDestroy(long handle);

  public static CoreRequest fromHandle(long h) {
    CoreRequest r = null;
    if (h != 0) {
      r = new CoreRequest();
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

  public native long getRequestId();
  public native String getUrl();
  public native boolean hasCachedResponse();
  public native String getCachedETag();
  public native void respondFromCache();
  public native void respond(byte[] data, String eTag, int code, Throwable error);
}
