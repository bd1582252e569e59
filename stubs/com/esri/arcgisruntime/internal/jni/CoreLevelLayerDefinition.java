// Stand-in for the ArcGIS Runtime for Android (not served): native level layer definition core
package com.esri.arcgisruntime.internal.jni;

public class CoreLevelLayerDefinition {
  public long nativeHandle;

  public static native long nativeCreate(String layerId, String levelIdField, String levelNumberField, String shortNameField, String longNameField, String verticalOrderField, String facilityIdField);

  public CoreLevelLayerDefinition(String layerId, String levelIdField, String levelNumberField, String shortNameField, String longNameField, String verticalOrderField, String facilityIdField) {
    nativeHandle = nativeCreate(layerId, levelIdField, levelNumberField, shortNameField, longNameField, verticalOrderField, facilityIdField);
  }

  public static native CoreLevelLayerDefinition a(String json);
  public native String b();
  public native String d();
  public native String e();
  public native String f();
  public native String g();
  public native String h();
  public native CoreDictionary i();
  public native CoreDictionary j();
  public native String k();
  public native String l();
}
