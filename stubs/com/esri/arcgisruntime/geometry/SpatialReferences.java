// Stand-in for the ArcGIS Runtime for Android (not served): well-known spatial references
package com.esri.arcgisruntime.geometry;

public final class SpatialReferences {
  public static final SpatialReference WGS84 = new SpatialReference(4326);

  public static SpatialReference getWgs84() {
    return WGS84;
  }
}
