/*
 * Wraps a native floor-plan facility, reading its id, name, geometry, levels and site through
 * static native calls on the stored handle. Strings come back as UTF-8 byte arrays that are
 * decoded here, and objects come back as handles wrapped by each type's fromHandle. It also
 * supplies a cached instance id for InstanceIdentifiable and releases the native object once from
 * its finalizer.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFloorFacility implements InstanceIdentifiable {

	static {
		ArcGISRuntimeEnvironment.initialize();
	}
	
	public long handle;
	
	public static native void nativeDestroy(long handle);
	
	// A flag that is atomically set to dispose the native object. It can only
	// happen once.
	public final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Returns null for a zero handle; otherwise adopts nativeHandle, which dispose later destroys
	 * once.
	 */
	public static CoreFloorFacility fromHandle(long nativeHandle) {
		CoreFloorFacility result = null;
		if(nativeHandle != 0) {
			result = new CoreFloorFacility();
			if(result.handle != 0) {
				nativeDestroy(result.handle);
			}
			result.handle = nativeHandle;
		}
		return result;
	}
	
	/**
	 * A null byte array gives a null id; an unsupported encoding is rethrown as
	 * ArcGISRuntimeException with the user-defined failure code.
	 */
	public String getFacilityId() {
		byte[] bytesString = nativeGetFacilityId(getHandle());
		String facilityId = null;
		if(bytesString != null) {
			try {
				facilityId = new String(bytesString, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		}
		return facilityId;
	}
	public static native byte[] nativeGetFacilityId(long handle);
	public com.esri.arcgisruntime.internal.jni.CoreGeometry getGeometry() {
		return com.esri.arcgisruntime.internal.jni.CoreGeometry.fromHandle(nativeGetGeometry(getHandle()));
	}
	public static native long nativeGetGeometry(long handle);
	@Override
    public Long getInstanceId() {
        // The first call fetches the id from native code and caches it as a Long; later calls
        // return the cached value without a native call.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }
    /**
     * Volatile so that a value cached by one thread is seen by others; null means the id has not
     * been fetched yet.
     */
    public volatile Long mInstanceId;
	public static native long nativeGetInstanceId(long handle);
public long getHandle() {
		return this.handle;
	}
	/**
	 * Returns the facility's levels as a CoreArray built from a fresh native handle on each call.
	 */
	public com.esri.arcgisruntime.internal.jni.CoreArray getLevels() {
		return com.esri.arcgisruntime.internal.jni.CoreArray.fromHandle(nativeGetLevels(getHandle()));
	}
	public static native long nativeGetLevels(long handle);
	@Override
	public void finalize() throws Throwable {
		try {
			dispose();
		} catch (Exception e) {
			final String message = "Error - exception thrown in finalizer of CoreFloorFacility.\n" + e.getMessage();
			System.err.println(message);
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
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

	/**
	 * The site is looked up from native code on each call and wrapped by CoreFloorSite.fromHandle.
	 */
	public com.esri.arcgisruntime.internal.jni.CoreFloorSite getSite() {
		return com.esri.arcgisruntime.internal.jni.CoreFloorSite.fromHandle(nativeGetSite(getHandle()));
	}
	public static native long nativeGetSite(long handle);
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
