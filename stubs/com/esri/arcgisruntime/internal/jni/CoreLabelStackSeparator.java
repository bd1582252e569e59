// Stand-in for the ArcGIS Runtime for Android (not served): native label stack separator core
package com.esri.arcgisruntime.internal.jni;

public class CoreLabelStackSeparator {
  public long nativeHandle;

  public static native long nativeCreate();

  public CoreLabelStackSeparator() {
    nativeHandle = nativeCreate();
  }

  public static native CoreLabelStackSeparator fromJson(String json);
  public native CoreLabelStackSeparatorBreakPosition getBreakPosition();
  public native void setBreakPosition(CoreLabelStackSeparatorBreakPosition breakPosition);
  public native boolean isForced();
  public native void setForced(boolean forced);
  public native String getSeparator();
  public native void setSeparator(String separator);
  public native CoreDictionary getUnknownJson();
  public native CoreDictionary getUnsupportedJson();
  public native boolean isVisible();
  public native void setVisible(boolean visible);
  public native String toJson();
}
