// Stand-in for the ArcGIS Runtime for Android (not served): feature table
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreFeatureTable;

public class FeatureTable {
  public final CoreFeatureTable mCoreFeatureTable;

  public FeatureTable(CoreFeatureTable coreFeatureTable) {
    mCoreFeatureTable = coreFeatureTable;
  }

  public CoreFeatureTable getInternal() {
    return mCoreFeatureTable;
  }
}
