// Stand-in for the ArcGIS Runtime for Android (not served): native location data source core
package com.esri.arcgisruntime.internal.jni;

public class CoreLocationDataSource {
  public long handle;

  public static native void nativeDestroy(long handle);

  public long getHandle() {
    return handle;
  }

  public native void start(Throwable error);
}
