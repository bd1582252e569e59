// Stand-in for the ArcGIS Runtime for Android (not served): native site layer definition core
package com.esri.arcgisruntime.internal.jni;

public class CoreSiteLayerDefinition {
  public long nativeHandle;

  public static native long nativeCreate(String layerId, String nameField, String siteIdField);

  public CoreSiteLayerDefinition(String layerId, String nameField, String siteIdField) {
    nativeHandle = nativeCreate(layerId, nameField, siteIdField);
  }

  public static native CoreSiteLayerDefinition fromJson(String json);
  public native String getLayerId();
  public native String getNameField();
  public native String getSiteIdField();
  public native CoreDictionary getUnknownJson();
  public native CoreDictionary getUnsupportedJson();
  public native String toJson();
}
