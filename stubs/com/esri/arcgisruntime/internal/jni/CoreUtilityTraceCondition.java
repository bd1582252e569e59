// Stand-in for the ArcGIS Runtime for Android (not served): native utility trace condition core
package com.esri.arcgisruntime.internal.jni;

public class CoreUtilityTraceCondition {
  public long nativeHandle;

  public static native void nativeDestroy(long handle);

  public static native CoreUtilityTraceCondition createFromHandle(long handle);

  public long getHandle() {
    return nativeHandle;
  }
}
