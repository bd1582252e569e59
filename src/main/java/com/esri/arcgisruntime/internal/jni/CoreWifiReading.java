/*
 * Holds the native handle of a Wi-Fi reading built from a timestamp and a signal strength. The
 * handle is freed at most once, when the object is finalized.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWifiReading {

	public final AtomicBoolean mDisposed = new AtomicBoolean(false);

	public long nativeHandle;

	// ----------------------------------------------------------------------------
	// JNI calls
	// ----------------------------------------------------------------------------
	static {
		ArcGISRuntimeEnvironment.initialize();
	}

	public static native long nativeCreateWithParameters(long timestamp, int signalStrength);

	public static native void nativeDestroy(long handle);

	// ----------------------------------------------------------------------------
	// General implementation
	// ----------------------------------------------------------------------------

	public CoreWifiReading() {
	}

	/**
	 * The flag flips only once, so nativeDestroy runs at most one time. An instance from the
	 * no-argument constructor keeps handle 0 and skips the native call.
	 */
	private void dispose() {

		if (this.mDisposed.compareAndSet(false, true)) {

			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}

			nativeHandle = 0;
		}
	}

	public long getHandle() {

		return nativeHandle;
	}

	@Override
	public void finalize() throws Throwable {
		try {
			// Exceptions from dispose go to standard error instead of propagating, and
			// super.finalize still runs.
			this.dispose();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreWifiReading.\n" + ex.getMessage());
			ex.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	public CoreWifiReading(long timestamp, int signalStrength) {
		nativeHandle = nativeCreateWithParameters(timestamp, signalStrength);
	}

}
