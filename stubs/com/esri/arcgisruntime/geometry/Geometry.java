// Stand-in for the ArcGIS Runtime for Android (not served): geometry
package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreGeometry;

public abstract class Geometry {
  public final CoreGeometry mCoreGeometry;
  public final SpatialReference mSpatialReference;

  public Geometry(CoreGeometry coreGeometry, SpatialReference spatialReference) {
    mCoreGeometry = coreGeometry;
    mSpatialReference = spatialReference;
  }

  public CoreGeometry getInternal() {
    return mCoreGeometry;
  }
}
