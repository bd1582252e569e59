// Stand-in for the ArcGIS Runtime for Android (not served): feature subtype
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreFeatureSubtype;

public final class FeatureSubtype {
  public final CoreFeatureSubtype mCoreFeatureSubtype;

  public FeatureSubtype(CoreFeatureSubtype coreFeatureSubtype) {
    mCoreFeatureSubtype = coreFeatureSubtype;
  }

  public static FeatureSubtype createFromInternal(CoreFeatureSubtype coreFeatureSubtype) {
    return coreFeatureSubtype == null ? null : new FeatureSubtype(coreFeatureSubtype);
  }
}
