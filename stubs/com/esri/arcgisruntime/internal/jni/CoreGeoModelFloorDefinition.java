// Stand-in for the ArcGIS Runtime for Android (not served): native geo-model floor definition core
package com.esri.arcgisruntime.internal.jni;

public class CoreGeoModelFloorDefinition {
  public long nativeHandle;

  public static native long nativeCreate(CoreFacilityLayerDefinition facility, CoreLevelLayerDefinition level, CoreSiteLayerDefinition site);

  public CoreGeoModelFloorDefinition(CoreFacilityLayerDefinition facility, CoreLevelLayerDefinition level, CoreSiteLayerDefinition site) {
    nativeHandle = nativeCreate(facility, level, site);
  }

  public static native CoreGeoModelFloorDefinition fromJson(String json);
  public native CoreFacilityLayerDefinition getFacilityLayerDefinition();
  public native CoreLevelLayerDefinition getLevelLayerDefinition();
  public native CoreSiteLayerDefinition getSiteLayerDefinition();
  public native CoreDictionary getUnknownJson();
  public native CoreDictionary getUnsupportedJson();
  public native String toJson();
}
