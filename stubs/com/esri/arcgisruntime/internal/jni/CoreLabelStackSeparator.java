// Stand-in for the ArcGIS Runtime for Android (not served): native label stack separator core
package com.esri.arcgisruntime.internal.jni;

public class CoreLabelStackSeparator {
  public long nativeHandle;

  public static native long nativeCreate();

  public CoreLabelStackSeparator() {
    nativeHandle = nativeCreate();
  }

  public static native CoreLabelStackSeparator a(String json);
  public native CoreLabelStackSeparatorBreakPosition b();
  public native void a(CoreLabelStackSeparatorBreakPosition breakPosition);
  public native boolean c();
  public native void a(boolean forced);
  public native String e();
  public native void b(String separator);
  public native CoreDictionary f();
  public native CoreDictionary g();
  public native boolean h();
  public native void b(boolean visible);
  public native String i();
}
