/*
 * Owns one native traversability object through nativeHandle. Its barriers, function barriers and
 * scope are read and written by passing that handle to static native calls, and the results are
 * converted into wrapper or enum types. The handle comes from nativeCreate in the constructor or
 * is adopted through wrapHandle. It is released once, through dispose when the finalizer runs, and
 * is 0 afterwards.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityTraversability {

	public final AtomicBoolean mDisposed = new AtomicBoolean(false);

	public long nativeHandle;

	// Wraps an existing native handle in a new instance, releasing the handle the new instance created.
	public static CoreUtilityTraversability wrapHandle(long handle) {

		CoreUtilityTraversability result = null;

		if (handle != 0) {
			result = new CoreUtilityTraversability();
			long currentHandle = result.nativeHandle;
			if (currentHandle != 0) {
				nativeDestroy(currentHandle);
			}
			result.nativeHandle = handle;
		}

		return result;
	}

	public CoreUtilityTraversability() {
		nativeHandle = nativeCreate();
	}

	// ----------------------------------------------------------------------------
	// JNI calls
	// ----------------------------------------------------------------------------
	static {
		ArcGISRuntimeEnvironment.initialize();
	}

	public static native long nativeCreate();

	public static native void nativeDestroy(long handle);

	public static native long nativeGetBarriers(long handle);

	public static native long nativeGetFunctionBarriers(long handle);

	public static native int nativeGetScope(long handle);

	public static native void nativeSetBarriers(long handle, long barriersHandle);

	public static native void nativeSetScope(long handle, int scope);

	// ----------------------------------------------------------------------------
	// General implementation
	// ----------------------------------------------------------------------------

	public CoreUtilityTraceCondition getBarriers() {

		long result = nativeGetBarriers(getHandle());

		return CoreUtilityTraceCondition.createFromHandle(result);
	}

	public CoreVector getFunctionBarriers() {

		long result = nativeGetFunctionBarriers(getHandle());

		return CoreVector.createFromHandle(result);
	}

	public long getHandle() {

		return nativeHandle;
	}

	public CoreUtilityTraversabilityScope getScope() {

		int result = nativeGetScope(getHandle());

		// The native scope arrives as an int and is mapped to the enum through fromValue.
		return CoreUtilityTraversabilityScope.fromValue(result);
	}

	@Override
	public void finalize() throws Throwable {
		// Any exception from dispose is printed and swallowed, and super.finalize still runs in
		// the finally block.
		try {
			this.dispose();
		} catch (Exception ex) {
			System.err
					.println("Error - exception thrown in finalizer of CoreUtilityTraversability.\n" + ex.getMessage());
			ex.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	public void setBarriers(CoreUtilityTraceCondition barriers) {
		long barriersHandle = 0;

		// A null barriers argument reaches native code as handle 0.
		if (barriers != null) {
			barriersHandle = barriers.getHandle();
		}
		nativeSetBarriers(getHandle(), barriersHandle);
	}

	public void setScope(CoreUtilityTraversabilityScope scope) {

		// A null scope throws a NullPointerException here, because getValue is called on it.
		nativeSetScope(getHandle(), scope.getValue());
	}

	private void dispose() {

		// compareAndSet lets only the first call destroy the handle, so a second dispose never
		// frees it twice.
		if (mDisposed.compareAndSet(false, true)) {

			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}

			nativeHandle = 0;
		}
	}
}
