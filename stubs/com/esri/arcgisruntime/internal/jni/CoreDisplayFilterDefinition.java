// Stand-in for the ArcGIS Runtime for Android (not served): native display filter definition core
package com.esri.arcgisruntime.internal.jni;

public class CoreDisplayFilterDefinition {
  public long handle;

  public static native void nativeDestroy(long handle);

  public long getHandle() {
    return handle;
  }
}
