// Stand-in for the ArcGIS Runtime for Android (not served): feature collection
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreFeatureCollection;

public class FeatureCollection {
  public final CoreFeatureCollection mCoreFeatureCollection;

  public FeatureCollection(CoreFeatureCollection coreFeatureCollection) {
    mCoreFeatureCollection = coreFeatureCollection;
  }

  public CoreFeatureCollection getInternal() {
    return mCoreFeatureCollection;
  }
}
