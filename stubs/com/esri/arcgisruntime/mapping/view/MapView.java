// Stand-in for the ArcGIS Runtime for Android (not served): map view: a plain View that keeps the map, centre, overlays and location display; it draws nothing
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
  public ArcGISMap mMap;
  public final List<GraphicsOverlay> mGraphicsOverlays = new ArrayList<>();
  public LocationDisplay mLocationDisplay;
  public boolean mAttributionTextVisible = true;
  public boolean mPaused;
  public double mCenterX;
  public double mCenterY;
  public double mUnitsPerPixel = 1e-4;

  public MapView(Context context) {
    super(context);
  }

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setMap(ArcGISMap map) {
    mMap = map;
  }

  public ArcGISMap getMap() {
    return mMap;
  }

  public List<GraphicsOverlay> getGraphicsOverlays() {
    return mGraphicsOverlays;
  }

  public LocationDisplay getLocationDisplay() {
    if (mLocationDisplay == null) {
      mLocationDisplay = new LocationDisplay(this);
    }
    return mLocationDisplay;
  }

  public void setAttributionTextVisible(boolean visible) {
    mAttributionTextVisible = visible;
  }

  public Point screenToLocation(android.graphics.Point screenPoint) {
    // This is a linear offset from mCenterX/mCenterY, always in WGS84; with the default 1e-4, a
    // point 100 pixels right of centre gives mCenterX + 0.01. The real MapView converts through
    // its current viewpoint.
    return new Point(mCenterX + (screenPoint.x - getWidth() / 2.0) * mUnitsPerPixel,
        mCenterY - (screenPoint.y - getHeight() / 2.0) * mUnitsPerPixel, SpatialReferences.getWgs84());
  }

  public void resume() {
    mPaused = false;
  }

  public void pause() {
    mPaused = true;
  }

  public void dispose() {
    if (mLocationDisplay != null) {
      mLocationDisplay.stop();
    }
  }
}
