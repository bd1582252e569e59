// Stand-in for the ArcGIS Runtime for Android (not served): location data source
package com.esri.arcgisruntime.location;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.internal.jni.CoreLocation;
import com.esri.arcgisruntime.internal.jni.CoreLocationDataSource;

public abstract class LocationDataSource {
  public final CoreLocationDataSource mCoreLocationDataSource;
  public ArcGISRuntimeException mError;
  public boolean mStarted;

  public LocationDataSource(CoreLocationDataSource coreLocationDataSource) {
    mCoreLocationDataSource = coreLocationDataSource;
  }

  public abstract void onStart();

  public abstract void onStop();

  public boolean isStartAsynchronous() {
    return false;
  }

  public void onStartCompleted(ArcGISRuntimeException error) {
    mError = error;
    mStarted = error == null;
  }

  public interface LocationChangedListener {
    void locationChanged(LocationChangedEvent event);
  }

  public static class LocationChangedEvent {
    public final Location mLocation;

    public LocationChangedEvent(Location location) {
      mLocation = location;
    }

    public Location getLocation() {
      return mLocation;
    }
  }

  /**
   * Holds only a position in this stub, unlike the runtime's Location, which also gives accuracy,
   * velocity, course and a timestamp.
   */
  public static class Location {
    public final Point mPosition;
    public CoreLocation mCoreLocation;

    public Location(Point position) {
      mPosition = position;
    }

    public Point getPosition() {
      return mPosition;
    }

    public CoreLocation getInternal() {
      return mCoreLocation;
    }
  }
}
