// Stand-in for the ArcGIS Runtime for Android (not served): native site layer definition core
package com.esri.arcgisruntime.internal.jni;

public class CoreSiteLayerDefinition {
  public long nativeHandle;

  public static native long nativeCreate(String layerId, String nameField, String siteIdField);

  public CoreSiteLayerDefinition(String layerId, String nameField, String siteIdField) {
    nativeHandle = nativeCreate(layerId, nameField, siteIdField);
  }

  public static native CoreSiteLayerDefinition a(String json);
  public native String c();
  public native String d();
  public native String e();
  public native CoreDictionary f();
  public native CoreDictionary g();
  public native String h();
}
