/*
 * Extends a location data source with a native indoors positioning source, built from a feature
 * table, an ArcGIS feature table and optionally a positioning id. Sensor data is pushed to native
 * code with a timestamp: accelerometer, gyroscope, magnetometer, GPS, Wi-Fi scan and beacon
 * readings. Native code can ask the Java side to enable or disable sensors and can report that
 * starting finished. Each of these three events has a weak listener and a native callback handle,
 * and native code calls the matching on-method on this object. dispose, reached from finalize,
 * only clears these callback registrations.
 */
package com.esri.arcgisruntime.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The native handle is stored in the superclass field handle. This class owns only its three callback
 * registrations.
 */
public class CoreIndoorsLocationDataSource extends CoreLocationDataSource {
    /**
     * Guards only the callback clearing in this class's dispose, so a second call does nothing.
     */
    public final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Nonzero while a native disable-sensor callback is registered; it is paired with the weak
     * listener below, which does not keep the listener alive.
     */
    public long mRequestDisableSensorCallbackHandle;
    public WeakReference<RequestDisableSensorListener> mRequestDisableSensorCallbackListener;
    /**
     * The enable-sensor and start-finished events use the same handle-plus-weak-listener pairing.
     */
    public long mRequestEnableSensorCallbackHandle;
    public WeakReference<RequestEnableSensorListener> mRequestEnableSensorCallbackListener;
    public long mStartFinishedCallbackHandle;
    public WeakReference<StartFinishedListener> mStartFinishedCallbackListener;

    /**
     * Sets no handle itself; fromHandle uses it to create a wrapper before storing a handle.
     */
    public CoreIndoorsLocationDataSource() {
    }

    public CoreIndoorsLocationDataSource(CoreFeatureTable coreFeatureTable,
                                         CoreArcGISFeatureTable coreArcGISFeatureTable) {
        // Writes the inherited handle field; null tables are passed as handle 0.
        this.handle = CoreIndoorsLocationDataSource.nativeCreateWithPositioningTable(
            coreFeatureTable != null ? coreFeatureTable.getHandle() : 0, coreArcGISFeatureTable != null ? coreArcGISFeatureTable
                .getHandle() : 0);
    }

    public CoreIndoorsLocationDataSource(CoreFeatureTable coreFeatureTable,
                                         CoreArcGISFeatureTable coreArcGISFeatureTable, CoreGUID coreGUID) {
        // Same as the two-table constructor, and a null GUID is also passed as 0.
        this.handle = CoreIndoorsLocationDataSource.nativeCreateWithPositioningTableAndPositioningId(
            coreFeatureTable != null ? coreFeatureTable.getHandle() : 0,
            coreArcGISFeatureTable != null ? coreArcGISFeatureTable.getHandle() : 0, coreGUID != null ? coreGUID.getHandle() : 0);
    }

    // Wraps an existing native handle; returns null for a zero handle.
    public static CoreIndoorsLocationDataSource fromHandle(long nativeHandle) {
        CoreIndoorsLocationDataSource newObj = null;
        if (nativeHandle != 0) {
            newObj = new CoreIndoorsLocationDataSource();
            // If construction left a nonzero handle, it is destroyed through the superclass's
            // nativeDestroy before the given handle is stored.
            if (newObj.handle != 0) {
                CoreLocationDataSource.nativeDestroy(newObj.handle);
            }
            newObj.handle = nativeHandle;
        }
        return newObj;
    }

    public static native long nativeCreateWithPositioningTable(long featureTable, long featureTable_);

    public static native long nativeCreateWithPositioningTableAndPositioningId(long featureTable, long featureTable_,
                                                                               long GUID);

    public static native void nativeDestroyIndoorsLocationDataSourceRequestDisableSensorCallback(long handle,
                                                                                                 long callbackHandle);

    public static native void nativeDestroyIndoorsLocationDataSourceRequestEnableSensorCallback(long handle,
                                                                                                long callbackHandle);

    public static native void nativeDestroyIndoorsLocationDataSourceStartFinishedCallback(long handle,
                                                                                          long callbackHandle);

    public static native long nativeGetPositioningId(long handle);

    public static native long nativeGetPositioningTable(long handle);

    public static native void nativeHandleDisableSensorRequest(long handle, int request, Throwable error);

    public static native void nativeHandleEnableSensorRequest(long handle, int request, Throwable error);

    public static native void nativePushAccelerometerReading(long handle, long dateTime, double x, double y, double z);

    public static native void nativePushGPSLocation(long handle, long location);

    public static native void nativePushGyroscopeReading(long handle, long dateTime, double x, double y, double z);

    public static native void nativePushMagnetometerReading(long handle, long dateTime, double x, double y, double z);

    public static native void nativePushWifiScan(long handle, long dateTime, long array);

    public static native void nativePushiBeaconReading(long handle, long dateTime, String uuid, int intensity);

    public static native long nativeSetRequestDisableSensorCallback(long handle, Object callbackListener);

    public static native long nativeSetRequestEnableSensorCallback(long handle, Object callbackListener);

    public static native long nativeSetStartFinishedCallback(long handle, Object callbackListener);

    public void handleDisableSensorRequest(SensorRequestType request, Throwable error) {
        // request must not be null because request.getValue() is read. error is passed through unchanged
        // and may be null.
        CoreIndoorsLocationDataSource.nativeHandleDisableSensorRequest(getHandle(), request.getValue(), error);
    }

    public void handleEnableSensorRequest(SensorRequestType request, Throwable error) {
        // Same rules as handleDisableSensorRequest: request is dereferenced, and error may be
        // null.
        CoreIndoorsLocationDataSource.nativeHandleEnableSensorRequest(getHandle(), request.getValue(), error);
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // dispose here releases only the callbacks; super.finalize in the finally block runs
            // afterwards even if dispose throws.
            dispose();
        } catch (Exception e) {
            System.err
                    .println("Error - exception thrown in finalizer of CoreIndoorsLocationDataSource.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Called from native code with a request code that SensorRequestType.fromValue converts. With no live listener, the
     * request is dropped.
     */
    public void onRequestDisableSensor(int request) {
        RequestDisableSensorListener l = this.mRequestDisableSensorCallbackListener != null ? this.mRequestDisableSensorCallbackListener
            .get() : null;
        if (l != null) {
            l.onDisableSensorRequested(SensorRequestType.fromValue(request));
        }
    }

    public void onRequestEnableSensor(int request) {
        // Mirrors onRequestDisableSensor: SensorRequestType.fromValue converts the int, and the
        // request is dropped when no listener is alive.
        RequestEnableSensorListener l = this.mRequestEnableSensorCallbackListener != null ? this.mRequestEnableSensorCallbackListener
            .get() : null;
        if (l != null) {
            l.onEnableSensorRequested(SensorRequestType.fromValue(request));
        }
    }

    /**
     * When no live listener exists, the wrapped error is not passed on and dispose() is called on it
     * instead, unless it is null.
     */
    public void onStartFinished(long handle) {
        // The error is wrapped before the listener lookup so both branches have it; a live
        // listener receives the wrapper, and this method does not dispose it.
        CoreError nativeHandle = CoreError.fromHandle(handle);

        StartFinishedListener l = this.mStartFinishedCallbackListener != null ? this.mStartFinishedCallbackListener
            .get() : null;
        if (l != null) {
            l.onStartFinished(nativeHandle);
        } else if (nativeHandle != null) {
            nativeHandle.dispose();
        }
    }

    public CoreGUID getPositioningId() {
        // A new CoreGUID wrapper is built from the native handle on each call, and
        // getPositioningTable does the same with a CoreFeatureTable.
        return CoreGUID.fromHandle(CoreIndoorsLocationDataSource.nativeGetPositioningId(getHandle()));
    }

    public CoreFeatureTable getPositioningTable() {
        return CoreFeatureTable.fromHandle(CoreIndoorsLocationDataSource.nativeGetPositioningTable(getHandle()));
    }

    public void pushAccelerometerReading(CoreDateTime dateTime, double x, double y, double z) {
        // A null dateTime is passed as handle 0; x, y and z go to native code unchanged, as in the
        // gyroscope and magnetometer methods.
        CoreIndoorsLocationDataSource.nativePushAccelerometerReading(getHandle(),
            dateTime != null ? dateTime.getHandle() : 0, x, y, z);
    }

    public void pushGPSLocation(CoreLocation location) {
        // A null location is passed as handle 0.
        CoreIndoorsLocationDataSource.nativePushGPSLocation(getHandle(), location != null ? location.getHandle() : 0);
    }

    public void pushGyroscopeReading(CoreDateTime dateTime, double x, double y, double z) {
        CoreIndoorsLocationDataSource.nativePushGyroscopeReading(getHandle(), dateTime != null ? dateTime.getHandle() : 0,
            x, y, z);
    }

    public void pushMagnetometerReading(CoreDateTime dateTime, double x, double y, double z) {
        CoreIndoorsLocationDataSource.nativePushMagnetometerReading(getHandle(),
            dateTime != null ? dateTime.getHandle() : 0, x, y, z);
    }

    public void pushWifiScan(CoreDateTime dateTime, CoreArray coreArray) {
        // The scan is passed as the handle of a CoreArray; a null array or a null timestamp
        // becomes 0.
        CoreIndoorsLocationDataSource.nativePushWifiScan(getHandle(), dateTime != null ? dateTime.getHandle() : 0,
            coreArray != null ? coreArray.getHandle() : 0);
    }

    public void pushBeaconReading(CoreDateTime dateTime, String uuid, int intensity) {
        // Calls the native beacon method; the uuid string is passed as it is, including null.
        CoreIndoorsLocationDataSource.nativePushiBeaconReading(getHandle(), dateTime != null ? dateTime.getHandle() : 0,
            uuid, intensity);
    }

    public void setRequestDisableSensorListener(RequestDisableSensorListener l) {
        // Clearing first destroys any earlier registration, so there is at most one disable-sensor
        // callback; passing null just clears it.
        clearRequestDisableSensorCallback();
        if (l != null) {
            this.mRequestDisableSensorCallbackListener = new WeakReference<RequestDisableSensorListener>(l);
            // Native code is given this object and later calls onRequestDisableSensor on it; the
            // returned handle is kept so the registration can be cleared.
            this.mRequestDisableSensorCallbackHandle = CoreIndoorsLocationDataSource.nativeSetRequestDisableSensorCallback(
                this.handle, this);
        }
    }

    public void setRequestEnableSensorListener(RequestEnableSensorListener l) {
        // Follows the same clear-then-register order as setRequestDisableSensorListener.
        clearRequestEnableSensorCallback();
        if (l != null) {
            this.mRequestEnableSensorCallbackListener = new WeakReference<RequestEnableSensorListener>(l);
            this.mRequestEnableSensorCallbackHandle = CoreIndoorsLocationDataSource.nativeSetRequestEnableSensorCallback(
                this.handle, this);
        }
    }

    public void setStartFinishedListener(StartFinishedListener l) {
        // Follows the same clear-then-register order, with native code later calling
        // onStartFinished.
        clearStartFinishedCallback();
        if (l != null) {
            this.mStartFinishedCallbackListener = new WeakReference<StartFinishedListener>(l);
            this.mStartFinishedCallbackHandle = CoreIndoorsLocationDataSource.nativeSetStartFinishedCallback(
                this.handle, this);
        }
    }

    /**
     * Called only from dispose.
     */
    private void clearCallbacks() {
        clearRequestDisableSensorCallback();
        clearRequestEnableSensorCallback();
        clearStartFinishedCallback();
    }

    private void clearRequestDisableSensorCallback() {
        // A zero handle means nothing is registered, so repeated clears do nothing.
        if (this.mRequestDisableSensorCallbackHandle != 0) {
            // The current handle is used, so this must run while the superclass handle is still
            // valid.
            CoreIndoorsLocationDataSource.nativeDestroyIndoorsLocationDataSourceRequestDisableSensorCallback(
                this.handle, this.mRequestDisableSensorCallbackHandle);
            this.mRequestDisableSensorCallbackHandle = 0;
            // The listener reference is dropped together with the handle, so both fields return to
            // their unset state together.
            this.mRequestDisableSensorCallbackListener = null;
        }
    }

    private void clearRequestEnableSensorCallback() {
        // Same guard and reset as the disable-sensor clear, and it also passes the current handle.
        if (this.mRequestEnableSensorCallbackHandle != 0) {
            CoreIndoorsLocationDataSource.nativeDestroyIndoorsLocationDataSourceRequestEnableSensorCallback(
                this.handle, this.mRequestEnableSensorCallbackHandle);
            this.mRequestEnableSensorCallbackHandle = 0;
            this.mRequestEnableSensorCallbackListener = null;
        }
    }

    private void clearStartFinishedCallback() {
        if (this.mStartFinishedCallbackHandle != 0) {
            // Same guard and reset pattern, for the start-finished registration.
            CoreIndoorsLocationDataSource.nativeDestroyIndoorsLocationDataSourceStartFinishedCallback(
                this.handle, this.mStartFinishedCallbackHandle);
            this.mStartFinishedCallbackHandle = 0;
            this.mStartFinishedCallbackListener = null;
        }
    }

    // Only the callbacks are released here; the native handle belongs to the superclass.
    private void dispose() {
        // compareAndSet lets only the first caller, whether from code or from finalize, clear the
        // callbacks.
        if (mDisposed.compareAndSet(false, true)) {
            clearCallbacks();
        }
    }
}
