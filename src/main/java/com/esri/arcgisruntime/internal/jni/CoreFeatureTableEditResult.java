/*
 * Wraps a native feature-table edit result behind a long handle and exposes its edit results and
 * its feature table as further wrappers built by their own fromHandle factories. The finalizer
 * later releases the native object through dispose, which destroys it at most once and then zeroes
 * the handle.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFeatureTableEditResult {

	static {
		// Runs when the class is first used, so the runtime environment is initialized before any
		// native method here is called.
		ArcGISRuntimeEnvironment.initialize();
	}
	
	public long handle;
	
	public static native void nativeDestroy(long handle);
	
	// A flag that is atomically set to dispose the native object. It can only
	// happen once.
	public final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Returns null for a zero handle, so callers must check the result; otherwise the new wrapper
	 * owns nativeHandle and destroys it when finalized.
	 */
	public static CoreFeatureTableEditResult fromHandle(long nativeHandle) {
		CoreFeatureTableEditResult result = null;
		if(nativeHandle != 0) {
			result = new CoreFeatureTableEditResult();
			if(result.handle != 0) {
				nativeDestroy(result.handle);
			}
			result.handle = nativeHandle;
		}
		return result;
	}
	
	public com.esri.arcgisruntime.internal.jni.CoreArray getEditResults() {
		return com.esri.arcgisruntime.internal.jni.CoreArray.fromHandle(nativeGetEditResults(getHandle()));
	}
	public static native long nativeGetEditResults(long handle);
	public com.esri.arcgisruntime.internal.jni.CoreFeatureTable getFeatureTable() {
		return com.esri.arcgisruntime.internal.jni.CoreFeatureTable.fromHandle(nativeGetFeatureTable(getHandle()));
	}
	public static native long nativeGetFeatureTable(long handle);
	public long getHandle() {
		return this.handle;
	}
	@Override
	public void finalize() throws Throwable {
		try {
			dispose();
		} catch (Exception e) {
			final String message = "Error - exception thrown in finalizer of CoreFeatureTableEditResult.\n" + e.getMessage();
			System.err.println(message);
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	private void dispose() {
		// Dispose of the native rep only if it has not already been disposed.
		if (this.mDisposed.compareAndSet(false, true)) {
			// Dispose of the native handle.
			if (this.getHandle() != 0) {
				nativeDestroy(this.getHandle());
			}

			this.handle = 0;
		}
	}

	
	
}
