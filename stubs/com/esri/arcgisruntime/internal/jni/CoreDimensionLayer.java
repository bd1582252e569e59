// Stand-in for the ArcGIS Runtime for Android (not served): native dimension layer core
package com.esri.arcgisruntime.internal.jni;

public class CoreDimensionLayer extends CoreLayer {
  public static native long nativeCreate(String uri);
  public static native long nativeCreate(CoreArcGISFeatureTable featureTable);
  public static native long nativeCreate(CoreItem item, long layerId);

  public CoreDimensionLayer(String uri) {
    handle = nativeCreate(uri);
  }

  public CoreDimensionLayer(CoreArcGISFeatureTable featureTable) {
    handle = nativeCreate(featureTable);
  }

  public CoreDimensionLayer(CoreItem item, long layerId) {
    handle = nativeCreate(item, layerId);
  }

  @Override
  public native CoreDimensionLayer clone();
  public native void clearSelection();
  public native String getDefinitionExpression();
  public native void setDefinitionExpression(String definitionExpression);
  public native CoreFeatureTable getFeatureTable();
  public native CoreItem getItem();
  public native long getLayerId();
  public native double getReferenceScale();
  public native String getURI();
  public native CoreTask getSelectedFeaturesAsync();
  public native CoreTask selectFeaturesAsync(CoreQueryParameters parameters, CoreSelectionMode mode);
  public native void resetFeaturesVisible();
  public native void selectFeature(CoreFeature feature);
  public native void selectFeatures(CoreVector features);
  public native void unselectFeature(CoreFeature feature);
  public native void unselectFeatures(CoreVector features);
  public native void setFeatureVisible(CoreFeature feature, boolean visible);
  public native void setFeaturesVisible(CoreVector features, boolean visible);
}
