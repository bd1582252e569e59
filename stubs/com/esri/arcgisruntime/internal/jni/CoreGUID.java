// Stand-in for the ArcGIS Runtime for Android (not served): native GUID core
package com.esri.arcgisruntime.internal.jni;

public class CoreGUID {
  public long handle;

  public static native long nativeCreate(String guid);

  public CoreGUID() {
  }

  public CoreGUID(String guid) {
    handle = nativeCreate(guid);
  }

  public static CoreGUID fromHandle(long h) {
    CoreGUID r = null;
    if (h != 0) {
      r = new CoreGUID();
      r.handle = h;
    }
    return r;
  }

  public long getHandle() {
    return handle;
  }

  public native String getString();
}
