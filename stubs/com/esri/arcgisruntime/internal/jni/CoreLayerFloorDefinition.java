// Stand-in for the ArcGIS Runtime for Android (not served): native layer floor definition core
package com.esri.arcgisruntime.internal.jni;

public class CoreLayerFloorDefinition {
  public long nativeHandle;

  public static native long nativeCreate(String floorField);

  public CoreLayerFloorDefinition(String floorField) {
    nativeHandle = nativeCreate(floorField);
  }

  public static native CoreLayerFloorDefinition fromJson(String json);
  public native String getFloorField();
  public native CoreDictionary getUnknownJson();
  public native CoreDictionary getUnsupportedJson();
  public native String toJson();
}
