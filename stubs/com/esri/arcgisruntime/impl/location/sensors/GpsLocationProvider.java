// Stand-in for the ArcGIS Runtime for Android (not served): location fixes from Android's location manager
package com.esri.arcgisruntime.impl.location.sensors;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.location.LocationDataSource;

public class GpsLocationProvider implements LocationListener {
  public final LocationManager mLocationManager;
  public final LocationDataSource.LocationChangedListener mListener;

  public GpsLocationProvider(Context context, LocationDataSource.LocationChangedListener listener) {
    mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    mListener = listener;
  }

  public boolean start() {
    try {
      for (String provider : mLocationManager.getProviders(true)) {
        mLocationManager.requestLocationUpdates(provider, 1000, 0, this, Looper.getMainLooper());
      }
      return true;
    } catch (SecurityException e) {
      return false;
    }
  }

  public void stop() {
    mLocationManager.removeUpdates(this);
  }

  @Override
  public void onLocationChanged(Location location) {
    Point position = new Point(location.getLongitude(), location.getLatitude(), SpatialReferences.getWgs84());
    mListener.locationChanged(new LocationDataSource.LocationChangedEvent(new LocationDataSource.Location(position)));
  }
}
