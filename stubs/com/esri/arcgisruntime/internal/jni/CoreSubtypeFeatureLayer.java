// Stand-in for the ArcGIS Runtime for Android (not served): native subtype feature layer core
package com.esri.arcgisruntime.internal.jni;

public class CoreSubtypeFeatureLayer extends CoreFeatureLayer {
  public static native long nativeCreate(CoreArcGISFeatureTable featureTable);
  public static native long nativeCreate(CoreItem item, long layerId);

  public CoreSubtypeFeatureLayer(CoreArcGISFeatureTable featureTable) {
    handle = nativeCreate(featureTable);
  }

  public CoreSubtypeFeatureLayer(CoreItem item, long layerId) {
    handle = nativeCreate(item, layerId);
  }

  public native CoreSubtypeSublayer getSublayerWithSubtypeCode(CoreElement code);
  public native CoreSubtypeSublayer getSublayerWithSubtypeName(String name);
  public native CoreArray getSubtypeSublayers();
}
