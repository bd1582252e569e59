// Stand-in for the ArcGIS Runtime for Android (not served): native image core
package com.esri.arcgisruntime.internal.jni;

public class CoreImage {
  public long handle;

  public static CoreImage fromHandle(long h) {
    CoreImage r = null;
    if (h != 0) {
      r = new CoreImage();
      r.handle = h;
    }
    return r;
  }

  public long getHandle() {
    return handle;
  }
}
