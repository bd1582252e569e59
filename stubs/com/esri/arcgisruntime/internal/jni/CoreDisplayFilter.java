// Stand-in for the ArcGIS Runtime for Android (not served): native display filter core
package com.esri.arcgisruntime.internal.jni;

public class CoreDisplayFilter {
  public long handle;

  public static native long nativeCreate(String name, String whereClause);
  public static native void nativeDestroy(long handle);

  public CoreDisplayFilter() {
  }

  public CoreDisplayFilter(String name, String whereClause) {
    handle = nativeCreate(name, whereClause);
  }

  public long getHandle() {
    return handle;
  }

  public native String getId();
  public native String getName();
  public native String getWhereClause();
  public native void setName(String name);
  public native void setWhereClause(String whereClause);
}
