// Stand-in for the ArcGIS Runtime for Android (not served): point geometry (x, y in the spatial reference's units)
package com.esri.arcgisruntime.geometry;

public class Point extends Geometry {
  public final double mX;
  public final double mY;

  public Point(double x, double y, SpatialReference spatialReference) {
    super(null, spatialReference);
    mX = x;
    mY = y;
  }

  public double getX() {
    return mX;
  }

  public double getY() {
    return mY;
  }
}
