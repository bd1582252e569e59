// Stand-in for the ArcGIS Runtime for Android (not served): native geotrigger core
package com.esri.arcgisruntime.internal.jni;

public class CoreGeotrigger {
  public long handle;

  public static native void nativeDestroy(long handle);

  public long getHandle() {
    return handle;
  }
}
