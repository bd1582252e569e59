// Stand-in for the ArcGIS Runtime for Android (not served): native request attachment core
package com.esri.arcgisruntime.internal.jni;

public class CoreRequestAttachment {
  public long handle;

  public native String getName();
  public native String getFileName();
  public native String getContentType();
  public native byte[] getData();
}
