// Stand-in for the ArcGIS Runtime for Android (not served): native symbol core
package com.esri.arcgisruntime.internal.jni;

public class CoreSymbol {
  public long handle;

  public static native CoreSymbol fromJson(String json);
  public native CoreDictionary getUnknownJson();
  public native CoreDictionary getUnsupportedJson();
  public native String toJson();
  public native CoreTask createImageTask(int width, int height, float screenScale, int format);
  public native CoreTask createGeometryImageTask(int width, int height, float screenScale, int format, CoreGeometry geometry);
  public native CoreTask createSwatchTask(int format, float screenScale);
}
