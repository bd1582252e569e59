/*
 * Wraps a native field group and reads its name, its fields and contingencies as CoreArray
 * wrappers, and whether editing is restrictive, all through static native calls on the stored
 * handle. Wrappers are made by fromHandle, which adopts the handle, and the finalizer releases it
 * through dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFieldGroup {

	static {
		ArcGISRuntimeEnvironment.initialize();
	}
	
	public long handle;
	
	public static native void nativeDestroy(long handle);
	
	// A flag that is atomically set to dispose the native object. It can only
	// happen once.
	public final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Returns null for a zero handle; otherwise the new wrapper owns nativeHandle and destroys it
	 * once when finalized.
	 */
	public static CoreFieldGroup fromHandle(long nativeHandle) {
		CoreFieldGroup result = null;
		if(nativeHandle != 0) {
			result = new CoreFieldGroup();
			if(result.handle != 0) {
				nativeDestroy(result.handle);
			}
			result.handle = nativeHandle;
		}
		return result;
	}
	
	/**
	 * Each call fetches from native code anew and builds a new wrapper from the returned handle.
	 */
	public com.esri.arcgisruntime.internal.jni.CoreArray getContingencies() {
		return com.esri.arcgisruntime.internal.jni.CoreArray.fromHandle(nativeGetContingencies(getHandle()));
	}
	public static native long nativeGetContingencies(long handle);
	public com.esri.arcgisruntime.internal.jni.CoreArray getFields() {
		return com.esri.arcgisruntime.internal.jni.CoreArray.fromHandle(nativeGetFields(getHandle()));
	}
	public static native long nativeGetFields(long handle);
	public long getHandle() {
		return this.handle;
	}
	public boolean isEditingRestrictive() {
		return nativeGetIsEditingRestrictive(getHandle());
	}
	public static native boolean nativeGetIsEditingRestrictive(long handle);
	/**
	 * Decodes the UTF-8 bytes from native code; null bytes give a null name, and an unsupported
	 * encoding is rethrown as ArcGISRuntimeException.
	 */
	public String getName() {
		byte[] bytesString = nativeGetName(getHandle());
		String name = null;
		if(bytesString != null) {
			try {
				name = new String(bytesString, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		}
		return name;
	}
	public static native byte[] nativeGetName(long handle);
	@Override
	public void finalize() throws Throwable {
		// Errors from dispose are printed to standard error instead of propagating, and the
		// finally block runs super.finalize in every case.
		try {
			dispose();
		} catch (Exception e) {
			final String message = "Error - exception thrown in finalizer of CoreFieldGroup.\n" + e.getMessage();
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
