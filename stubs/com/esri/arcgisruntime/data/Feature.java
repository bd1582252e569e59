// Stand-in for the ArcGIS Runtime for Android (not served): feature
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreFeature;

public class Feature {
  public final CoreFeature mCoreFeature;

  public Feature(CoreFeature coreFeature) {
    mCoreFeature = coreFeature;
  }

  public CoreFeature getInternal() {
    return mCoreFeature;
  }
}
