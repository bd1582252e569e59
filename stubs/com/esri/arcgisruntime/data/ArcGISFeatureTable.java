// Stand-in for the ArcGIS Runtime for Android (not served): ArcGIS feature table
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreArcGISFeatureTable;

public class ArcGISFeatureTable extends FeatureTable {
  public ArcGISFeatureTable(CoreArcGISFeatureTable coreFeatureTable) {
    super(coreFeatureTable);
  }

  @Override
  public CoreArcGISFeatureTable getInternal() {
    return (CoreArcGISFeatureTable) mCoreFeatureTable;
  }
}
