// Stand-in for the ArcGIS Runtime for Android (not served): native geo-model floor definition core
package com.esri.arcgisruntime.internal.jni;

public class CoreGeoModelFloorDefinition {
  public long nativeHandle;

  public static native long nativeCreate(CoreFacilityLayerDefinition facility, CoreLevelLayerDefinition level, CoreSiteLayerDefinition site);

  public CoreGeoModelFloorDefinition(CoreFacilityLayerDefinition facility, CoreLevelLayerDefinition level, CoreSiteLayerDefinition site) {
    nativeHandle = nativeCreate(facility, level, site);
  }

  public static native CoreGeoModelFloorDefinition a(String json);
  public native CoreFacilityLayerDefinition b();
  public native CoreLevelLayerDefinition d();
  public native CoreSiteLayerDefinition e();
  public native CoreDictionary f();
  public native CoreDictionary g();
  public native String h();
}
