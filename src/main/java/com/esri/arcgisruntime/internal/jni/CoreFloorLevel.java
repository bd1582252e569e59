/*
 * Wraps a native floor level and gives access to its facility, geometry, ids and names, level
 * number, vertical order and a visibility flag that can be both read and set. Every value is
 * fetched from native code on each call except the instance id, which is cached after the first
 * call. Strings arrive as UTF-8 bytes and are decoded here. The finalizer releases the native
 * object through dispose, at most once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFloorLevel implements InstanceIdentifiable {

	static {
		ArcGISRuntimeEnvironment.initialize();
	}
	
	public long handle;
	
	public static native void nativeDestroy(long handle);
	
	// A flag that is atomically set to dispose the native object. It can only
	// happen once.
	public final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Returns null for a zero handle; otherwise the wrapper adopts nativeHandle and destroys it
	 * once when finalized.
	 */
	public static CoreFloorLevel fromHandle(long nativeHandle) {
		CoreFloorLevel result = null;
		if(nativeHandle != 0) {
			result = new CoreFloorLevel();
			if(result.handle != 0) {
				nativeDestroy(result.handle);
			}
			result.handle = nativeHandle;
		}
		return result;
	}
	
	/**
	 * Builds a new CoreFloorFacility wrapper around the handle that native code returns, so
	 * repeated calls give distinct Java objects.
	 */
	public CoreFloorFacility getFacility() {
		return CoreFloorFacility.fromHandle(nativeGetFacility(getHandle()));
	}
	public static native long nativeGetFacility(long handle);
	public CoreGeometry getGeometry() {
		return CoreGeometry.fromHandle(nativeGetGeometry(getHandle()));
	}
	public static native long nativeGetGeometry(long handle);
	@Override
    public Long getInstanceId() {
        // Cached lazily: only a call that finds the cache null reaches native code, and the Long
        // is kept in the volatile field below.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }
    public volatile Long mInstanceId;
	public static native long nativeGetInstanceId(long handle);
public long getHandle() {
		return this.handle;
	}
	public boolean isVisible() {
		return nativeGetIsVisible(getHandle());
	}
	public static native boolean nativeGetIsVisible(long handle);
	@Override
	public void finalize() throws Throwable {
		try {
			dispose();
		} catch (Exception e) {
			final String message = "Error - exception thrown in finalizer of CoreFloorLevel.\n" + e.getMessage();
			System.err.println(message);
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/**
	 * Null bytes from native code give a null id; getLongName and getShortName decode their bytes
	 * the same way.
	 */
	public String getLevelId() {
		byte[] bytesString = nativeGetLevelId(getHandle());
		String levelId = null;
		if(bytesString != null) {
			try {
				levelId = new String(bytesString, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		}
		return levelId;
	}
	public static native byte[] nativeGetLevelId(long handle);
	public int getLevelNumber() {
		return nativeGetLevelNumber(getHandle());
	}
	public static native int nativeGetLevelNumber(long handle);
	public String getLongName() {
		byte[] bytesString = nativeGetLongName(getHandle());
		String longName = null;
		if(bytesString != null) {
			try {
				longName = new String(bytesString, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		}
		return longName;
	}
	public static native byte[] nativeGetLongName(long handle);
	public String getShortName() {
		byte[] bytesString = nativeGetShortName(getHandle());
		String shortName = null;
		if(bytesString != null) {
			try {
				shortName = new String(bytesString, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		}
		return shortName;
	}
	public static native byte[] nativeGetShortName(long handle);
	public int getVerticalOrder() {
		return nativeGetVerticalOrder(getHandle());
	}
	public static native int nativeGetVerticalOrder(long handle);
	/**
	 * Passes the flag straight to native code; isVisible reads it back from native code rather
	 * than from any Java-side copy.
	 */
	public void setVisible(boolean isVisible) {
		nativeSetIsVisible(getHandle(),isVisible);
	}
	
	public static native void nativeSetIsVisible(long handle,boolean isVisible);
	/**
	 * Guarded by compareAndSet so that the native object is destroyed at most once even if dispose
	 * runs twice; the handle is then set to 0.
	 */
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
