// Stand-in for the ArcGIS Runtime for Android (not served): native level layer definition core
package com.esri.arcgisruntime.internal.jni;

public class CoreLevelLayerDefinition {
  public long nativeHandle;

  public static native long nativeCreate(String layerId, String levelIdField, String levelNumberField, String shortNameField, String longNameField, String verticalOrderField, String facilityIdField);

  public CoreLevelLayerDefinition(String layerId, String levelIdField, String levelNumberField, String shortNameField, String longNameField, String verticalOrderField, String facilityIdField) {
    nativeHandle = nativeCreate(layerId, levelIdField, levelNumberField, shortNameField, longNameField, verticalOrderField, facilityIdField);
  }

  public static native CoreLevelLayerDefinition fromJson(String json);
  public native String getFacilityIdField();
  public native String getLayerId();
  public native String getLevelIdField();
  public native String getLevelNumberField();
  public native String getLongNameField();
  public native String getShortNameField();
  public native CoreDictionary getUnknownJson();
  public native CoreDictionary getUnsupportedJson();
  public native String getVerticalOrderField();
  public native String toJson();
}
