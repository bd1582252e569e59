// Stand-in for the ArcGIS Runtime for Android (not served): location display: takes fixes from Android's location manager and recentres the map view
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.impl.location.sensors.GpsLocationProvider;
import com.esri.arcgisruntime.location.LocationDataSource;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationDisplay {
  /**
   * Only OFF and RECENTER exist here, whereas ArcGIS also has NAVIGATION and COMPASS_NAVIGATION.
   */
  public enum AutoPanMode {
    OFF, RECENTER
  }

  public interface LocationChangedListener {
    void onLocationChanged(LocationChangedEvent event);
  }

  public static final class LocationChangedEvent {
    public final LocationDataSource.Location mLocation;

    public LocationChangedEvent(LocationDataSource.Location location) {
      mLocation = location;
    }

    public LocationDataSource.Location getLocation() {
      return mLocation;
    }
  }

  public final MapView mMapView;
  public final GpsLocationProvider mProvider;
  public final List<LocationChangedListener> mListeners = new CopyOnWriteArrayList<>();
  public AutoPanMode mAutoPanMode = AutoPanMode.OFF;
  public boolean mUseCourseSymbolOnMovement = true;
  public boolean mStarted;
  public LocationDataSource.Location mLocation;

  public LocationDisplay(MapView mapView) {
    mMapView = mapView;
    mProvider = new GpsLocationProvider(mapView.getContext(), event -> onLocation(event.getLocation()));
  }

  public void setAutoPanMode(AutoPanMode autoPanMode) {
    mAutoPanMode = autoPanMode;
  }

  public void setUseCourseSymbolOnMovement(boolean useCourseSymbol) {
    mUseCourseSymbolOnMovement = useCourseSymbol;
  }

  public boolean isStarted() {
    return mStarted;
  }

  /**
   * This stub starts synchronously and sets the started flag from the provider's result at once,
   * whereas ArcGIS starts its data source asynchronously.
   */
  public void startAsync() {
    if (!mStarted) {
      mStarted = mProvider.start();
    }
  }

  public void stop() {
    if (mStarted) {
      mProvider.stop();
      mStarted = false;
    }
  }

  public void addLocationChangedListener(LocationChangedListener listener) {
    mListeners.add(listener);
  }

  public boolean removeLocationChangedListener(LocationChangedListener listener) {
    return mListeners.remove(listener);
  }

  private void onLocation(LocationDataSource.Location location) {
    mLocation = location;
    if (mAutoPanMode == AutoPanMode.RECENTER) {
      mMapView.mCenterX = location.getPosition().getX();
      mMapView.mCenterY = location.getPosition().getY();
    }
    for (LocationChangedListener listener : mListeners) {
      listener.onLocationChanged(new LocationChangedEvent(location));
    }
  }
}
