/*
 * Bridges Android device sensors to a native indoor positioning engine. The constructor builds one
 * provider each for beacons, GPS, motion sensors and Wi-Fi, and each provider forwards its
 * readings into the native data source. It then registers three listeners, so the native side can
 * ask for sensors to be turned on or off and can report when starting has finished. Starting is
 * asynchronous: onStart only asks the native side to start, which later requests sensors through
 * enableSensor and reports its result through onStartCompleted.
 */
package com.esri.arcgisruntime.location;

import android.content.Context;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.impl.location.sensors.GpsLocationProvider;
import com.esri.arcgisruntime.impl.location.sensors.MotionSensorProvider;
import com.esri.arcgisruntime.impl.location.sensors.RadioProvider;
import com.esri.arcgisruntime.impl.location.sensors.WifiScanResult;
import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.data.ArcGISFeatureTable;
import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreArray;
import com.esri.arcgisruntime.internal.jni.CoreDateTime;
import com.esri.arcgisruntime.internal.jni.CoreError;
import com.esri.arcgisruntime.internal.jni.CoreGUID;
import com.esri.arcgisruntime.internal.jni.CoreIndoorsLocationDataSource;
import com.esri.arcgisruntime.internal.jni.SensorRequestType;
import com.esri.arcgisruntime.internal.jni.RequestEnableSensorListener;
import com.esri.arcgisruntime.internal.jni.StartFinishedListener;
import com.esri.arcgisruntime.internal.jni.RequestDisableSensorListener;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * An IndoorsLocationDataSource uses device sensors (GPS, iBeacon, accelerometer, gyroscope, magnetometer and Wi-Fi)
 * together with a positioning table.
 */
public final class IndoorsLocationDataSource extends LocationDataSource {

  public final Context mContext;
  public final CoreIndoorsLocationDataSource mCoreIndoorsLocationDataSource;
  public final RadioProvider mRadioProvider;
  public final com.esri.arcgisruntime.impl.location.sensors.WifiProvider mWifiProvider;
  public final GpsLocationProvider mLocationProvider;
  public final MotionSensorProvider mMotionSensorProvider;

  /**
   * Receives the native side's sensor enable requests; keeping it in a field keeps the registered
   * listener instance referenced for as long as this data source lives.
   */
  public final RequestEnableSensorListener mEnableSensorListener = new RequestEnableSensorListener() {
    @Override
    public void onEnableSensorRequested(SensorRequestType sensorRequestType) {
      IndoorsLocationDataSource.this.enableSensor(sensorRequestType);
    }
  };
  public final RequestDisableSensorListener mDisableSensorListener = new RequestDisableSensorListener() {
    @Override
    public void onDisableSensorRequested(SensorRequestType sensorRequestType) {
      IndoorsLocationDataSource.this.disableSensor(sensorRequestType);
    }
  };
  /**
   * The public constructors set this to the table passed in; when only the wrapping constructor is
   * used, it stays null until getPositioningTable fetches the table from the native side.
   */
  public FeatureTable mPositioningTable;
  public final StartFinishedListener mStartFinishedListener = new StartFinishedListener() {
    @Override
    public void onStartFinished(CoreError error) {
      // The native error is converted into a Java exception and passed to the base class's start
      // completion handling.
      ArcGISRuntimeException ex = ArcGISRuntimeException.createFromInternal(error);
      IndoorsLocationDataSource.this.onStartCompleted(ex);
    }
  };

  public IndoorsLocationDataSource(CoreIndoorsLocationDataSource coreDataSource, Context context) {
    super(coreDataSource);
    Preconditions.checkNotNull(context, "context");
    // The application context is kept rather than the one passed in, so the providers hold no
    // reference to a short-lived component such as an activity.
    mContext = context.getApplicationContext();

    mCoreIndoorsLocationDataSource = coreDataSource;

    // Beacon readings arrive with their identifier and signal strength and are pushed to the
    // native side together with the reading time.
    mRadioProvider = new RadioProvider(mContext, new RadioProvider.BeaconListener() {
      @Override
      public void onBeaconReading(Calendar timestamp, String beaconId, int rssi) {
        // A native time object is made per reading and disposed as soon as pushBeaconReading
        // returns. The null check guards the case where createFromMillis gives nothing.
        CoreDateTime coreDateTime = CoreDateTime.createFromMillis(timestamp.getTimeInMillis());
        IndoorsLocationDataSource.this.mCoreIndoorsLocationDataSource.pushBeaconReading(coreDateTime, beaconId, rssi);
        if (coreDateTime != null) {
          coreDateTime.dispose();
        }
      }
    });

    mLocationProvider = new GpsLocationProvider(mContext, new LocationChangedListener() {
      @Override
      public void locationChanged(LocationChangedEvent locationChangedEvent) {
        // GPS fixes are forwarded in the native form of the location; unlike the other readings,
        // no separate native time object is built here.
        mCoreIndoorsLocationDataSource.pushGPSLocation(locationChangedEvent.getLocation().getInternal());
      }
    });

    // All three motion callbacks follow the same steps: convert the timestamp to a native time,
    // push the x, y and z values, then dispose the time object.
    mMotionSensorProvider = new MotionSensorProvider(mContext, new MotionSensorProvider.MotionListener() {

      @Override
      public void onAccelerometerReading(Calendar timestamp, float x, float y, float z) {
        CoreDateTime coreDateTime = CoreDateTime.createFromMillis(timestamp.getTimeInMillis());
        IndoorsLocationDataSource.this.mCoreIndoorsLocationDataSource.pushAccelerometerReading(coreDateTime, x, y, z);
        if (coreDateTime != null) {
          coreDateTime.dispose();
        }
      }

      @Override
      public void onGyroscopeReading(Calendar timestamp, float x, float y, float z) {
        CoreDateTime coreDateTime = CoreDateTime.createFromMillis(timestamp.getTimeInMillis());
        IndoorsLocationDataSource.this.mCoreIndoorsLocationDataSource.pushGyroscopeReading(coreDateTime, x, y, z);
        if (coreDateTime != null) {
          coreDateTime.dispose();
        }
      }

      @Override
      public void onMagnetometerReading(Calendar timestamp, float x, float y, float z) {
        CoreDateTime coreDateTime = CoreDateTime.createFromMillis(timestamp.getTimeInMillis());
        IndoorsLocationDataSource.this.mCoreIndoorsLocationDataSource.pushMagnetometerReading(coreDateTime, x, y, z);
        if (coreDateTime != null) {
          coreDateTime.dispose();
        }
      }
    });

    mWifiProvider = new com.esri.arcgisruntime.impl.location.sensors.WifiProvider(mContext,
        new com.esri.arcgisruntime.impl.location.sensors.WifiProvider.ScanListener() {

          @Override
          public void onScanResults(Calendar timestamp, List<WifiScanResult> list) {
            // The scan list is converted to a native array that exists only for this push, and it
            // is disposed together with the timestamp once pushWifiScan returns.
            CoreArray coreArray = com.esri.arcgisruntime.impl.util.CoreArrayConverter.toCoreArray(list,
                WifiScanResult.class);
            CoreDateTime coreDateTime = CoreDateTime.createFromMillis(timestamp.getTimeInMillis());
            IndoorsLocationDataSource.this.mCoreIndoorsLocationDataSource.pushWifiScan(coreDateTime, coreArray);
            if (coreDateTime != null) {
              coreDateTime.dispose();
            }
            if (coreArray != null) {
              coreArray.dispose();
            }
          }
        });

    // These are registered last, after every provider field is assigned, because enableSensor and
    // disableSensor use those providers when the native side calls back.
    mCoreIndoorsLocationDataSource.setRequestEnableSensorListener(mEnableSensorListener);
    mCoreIndoorsLocationDataSource.setRequestDisableSensorListener(mDisableSensorListener);
    mCoreIndoorsLocationDataSource.setStartFinishedListener(mStartFinishedListener);
  }

  /**
   * Creates an IndoorsLocationDataSource for the positioning table provided.
   *
   * @param context             Android Context
   * @param positioningTable    Feature table to use
   * @param surfaceFeatureTable Surface feature table
   */
  public IndoorsLocationDataSource(Context context, FeatureTable positioningTable,
      ArcGISFeatureTable surfaceFeatureTable) {
    // The caller's table is remembered here, so getPositioningTable returns that same instance
    // instead of converting the native table.
    this(createCoreDataSource(positioningTable, surfaceFeatureTable), context);
    mPositioningTable = positioningTable;
  }

  public static CoreIndoorsLocationDataSource createCoreDataSource(FeatureTable positioningTable,
      ArcGISFeatureTable surfaceFeatureTable) {

    Preconditions.checkNotNull(positioningTable, "positioningTable");
    // A null surface table is passed through as a null native table; only positioningTable is
    // required.
    return new CoreIndoorsLocationDataSource(positioningTable.getInternal(),
        surfaceFeatureTable == null ? null : surfaceFeatureTable.getInternal());
  }

  /**
   * Creates an IndoorsLocationDataSource for the positioning table provided.
   *
   * @param context             Android Context
   * @param positioningTable    Feature table to use
   * @param surfaceFeatureTable Surface feature table
   * @param positioningId       Positioning UUID to be used
   */
  public IndoorsLocationDataSource(Context context, FeatureTable positioningTable,
      ArcGISFeatureTable surfaceFeatureTable, UUID positioningId) {
    this(createCoreDataSource(positioningTable, surfaceFeatureTable, positioningId), context);
    mPositioningTable = positioningTable;
  }

  public static CoreIndoorsLocationDataSource createCoreDataSource(FeatureTable positioningTable,
      ArcGISFeatureTable surfaceFeatureTable, UUID positioningId) {

    Preconditions.checkNotNull(positioningTable, "positioningTable");

    // With no positioningId this builds the same native object as the two-argument factory;
    // otherwise the UUID is sent in its string form as a native GUID.
    return positioningId != null ?
        new CoreIndoorsLocationDataSource(positioningTable.getInternal(),
            surfaceFeatureTable != null ? surfaceFeatureTable.getInternal() : null,
            new CoreGUID(positioningId.toString())) :
        new CoreIndoorsLocationDataSource(positioningTable.getInternal(),
            surfaceFeatureTable != null ? surfaceFeatureTable.getInternal() : null);

  }

  /**
   * Returns the positioning ID.
   *
   * @return Positioning ID
   */
  public UUID getPositioningId() {
    return com.esri.arcgisruntime.shared.util.EnumConverter.toUuid(mCoreIndoorsLocationDataSource.getPositioningId());
  }

  /**
   * Returns the positioning table used by the IndoorsLocationDataSource.
   *
   * @return Positioning table
   */
  public FeatureTable getPositioningTable() {
    // Converts the native positioning table only when no Java table is held; the result is kept
    // and reused on later calls.
    if (mPositioningTable == null) {
      mPositioningTable = com.esri.arcgisruntime.shared.util.EnumConverter.toFeatureTable(
          mCoreIndoorsLocationDataSource.getPositioningTable());
    }
    return mPositioningTable;
  }

  @Override
  public void onStart() {
    // This only requests the start; the outcome arrives later through mStartFinishedListener,
    // which is why isStartAsynchronous returns true.
    mCoreIndoorsLocationDataSource.start((Throwable) null);
  }

  @Override
  public void onStop() {

  }

  /**
   * {@link IndoorsLocationDataSource#onStart()} is asynchronous; completion is reported through the start finished
   * listener.
   */
  @Override
  public boolean isStartAsynchronous() {
    return true;
  }

  /**
   * Called from mEnableSensorListener when the native side asks for a sensor to be turned on.
   */
  private void enableSensor(SensorRequestType sensorRequestType) {
    Exception ex = null;
    // Exceptions from starting the beacon, motion or Wi-Fi providers are stored in ex rather than
    // thrown, so the native side hears back with null on success or with the cause of the failure.
    switch (sensorRequestType) {
    case GPS:
      mLocationProvider.start();
      break;
    case IBEACON:
      try {
        mRadioProvider.start();
      } catch (Exception e) {
        ex = e;
      }
      break;
    case ACCELEROMETER:
      try {
        mMotionSensorProvider.startAccelerometer();
      } catch (Exception e) {
        ex = e;
      }
      break;
    case GYROSCOPE:
      try {
        mMotionSensorProvider.startGyroscope();
      } catch (Exception e) {
        ex = e;
      }
      break;
    case MAGNETOMETER:
      try {
        mMotionSensorProvider.startMagnetometer();
      } catch (Exception e) {
        ex = e;
      }
      break;
    case WIFI:
      try {
        mWifiProvider.start();
      } catch (Exception e) {
        ex = e;
      }
      break;
    default:
      // An unrecognized request type is reported back to the native side as unsupported rather
      // than ignored.
      ex = new UnsupportedOperationException("Trying to enable unknown/unsupported sensor type");
    }
    //inform native SDK
    mCoreIndoorsLocationDataSource.handleEnableSensorRequest(sensorRequestType, ex);
  }


  /**
   * The stop calls are not wrapped in try blocks; ex is set only for an unrecognized type, and it
   * is then passed to the native side.
   */
  private void disableSensor(SensorRequestType sensorRequestType) {
    Exception ex = null;
    switch (sensorRequestType) {
    case GPS:
      mLocationProvider.stop();
      break;
    case IBEACON:
      mRadioProvider.stop();
      break;
    case ACCELEROMETER:
      mMotionSensorProvider.stopAccelerometer();
      break;
    case GYROSCOPE:
      mMotionSensorProvider.stopGyroscope();
      break;
    case MAGNETOMETER:
      mMotionSensorProvider.stopMagnetometer();
      break;
    case WIFI:
      mWifiProvider.stop();
      break;
    default:
      ex = new UnsupportedOperationException("Trying to disable unknown/unsupported sensor type");
    }
    //inform native SDK of the result
    this.mCoreIndoorsLocationDataSource.handleDisableSensorRequest(sensorRequestType, ex);
  }
}
