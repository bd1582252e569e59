// Stand-in for the ArcGIS Runtime for Android (not served): native service version parameters core
package com.esri.arcgisruntime.internal.jni;

public class CoreServiceVersionParameters {
  public long handle;

  public static native long nativeCreate();

  public CoreServiceVersionParameters() {
    handle = nativeCreate();
  }

  public native CoreVersionAccess getAccess();
  public native void setAccess(CoreVersionAccess access);
  public native String getDescription();
  public native void setDescription(String description);
  public native String getName();
  public native void setName(String name);
}
