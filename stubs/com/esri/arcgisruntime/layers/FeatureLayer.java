// Stand-in for the ArcGIS Runtime for Android (not served): feature layer
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreFeatureLayer;

public class FeatureLayer extends Layer {
  /**
   * No constants here; the real SelectionMode has ADD, NEW and SUBTRACT.
   */
  public enum SelectionMode {
  }

  public FeatureTable mFeatureTable;

  public FeatureLayer(CoreFeatureLayer coreFeatureLayer, FeatureTable featureTable, boolean addToCache) {
    super(coreFeatureLayer);
    mFeatureTable = featureTable;
  }

  @Override
  public CoreFeatureLayer getInternal() {
    return (CoreFeatureLayer) mCoreLayer;
  }
}
