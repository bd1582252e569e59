// Stand-in for the ArcGIS Runtime for Android (not served): spatial reference
package com.esri.arcgisruntime.geometry;

public class SpatialReference {
  /**
   * Here the wkid is a public field that is set once by the constructor; the library's
   * SpatialReference gives it through getWkid() instead.
   */
  public final int mWkid;

  public SpatialReference(int wkid) {
    mWkid = wkid;
  }
}
