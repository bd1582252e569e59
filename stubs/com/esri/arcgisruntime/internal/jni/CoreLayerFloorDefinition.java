// Stand-in for the ArcGIS Runtime for Android (not served): native layer floor definition core
package com.esri.arcgisruntime.internal.jni;

public class CoreLayerFloorDefinition {
  public long nativeHandle;

  public static native long nativeCreate(String floorField);

  public CoreLayerFloorDefinition(String floorField) {
    nativeHandle = nativeCreate(floorField);
  }

  public static native CoreLayerFloorDefinition a(String json);
  public native String b();
  public native CoreDictionary d();
  public native CoreDictionary e();
  public native String f();
}
