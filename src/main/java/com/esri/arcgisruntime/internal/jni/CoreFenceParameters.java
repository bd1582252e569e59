/*
 * Wraps native fence parameters and turns a raw handle into the matching Java subtype by asking
 * native code for the object's type. fromGeoElement creates native parameters from a geo-element
 * and a buffer distance, then sends the new handle through that same dispatch. The finalizer calls
 * dispose, which destroys the native object at most once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFenceParameters {

	static {
		ArcGISRuntimeEnvironment.initialize();
	}
	
	public static native long nativeCreateFromGeoElement(long geoElementHandle,double bufferDistance);
	public static native void nativeDestroy(long handle);
	public static native double nativeGetBufferDistance(long handle);
	public static native int nativeGetObjectType(long handle);
	public long handle;
	
	// A flag that is atomically set to dispose the native object. It can only
	// happen once.
	public final AtomicBoolean mDisposed = new AtomicBoolean(false);

	// Creates the wrapper subclass that matches the native object's type.
	public static CoreFenceParameters fromHandle(long nativeHandle) {
		CoreFenceParameters result = null;
		if(nativeHandle != 0) {
			// Only three object types are handled; any other type throws
			// UnsupportedOperationException, and no wrapper then adopts the handle.
			ObjectType type = ObjectType.fromValue(nativeGetObjectType(nativeHandle));
			switch(type) {
				case FEATUREFENCEPARAMETERS:
					result = CoreFeatureFenceParameters.fromHandle(nativeHandle);
					break;
				case GRAPHICFENCEPARAMETERS:
					result = CoreGraphicFenceParameters.fromHandle(nativeHandle);
					break;
				case GRAPHICSOVERLAYFENCEPARAMETERS:
					result = CoreGraphicsOverlayFenceParameters.fromHandle(nativeHandle);
					break;
				default:
					throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + type.toString());
			}
		}
		return result;
	}
	
	
	
	
	/**
	 * A null element is sent as handle 0; if native creation returns 0, fromHandle yields null.
	 */
	public static com.esri.arcgisruntime.internal.jni.CoreFenceParameters fromGeoElement(com.esri.arcgisruntime.internal.jni.CoreElement element, double bufferDistance) {
		return CoreFenceParameters.fromHandle(nativeCreateFromGeoElement((element != null ? element.getHandle() : 0),bufferDistance));
	}
	public double getBufferDistance() {
		return nativeGetBufferDistance(getHandle());
	}
	public long getHandle() {
		return this.handle;
	}
	public ObjectType getObjectType() {
		return ObjectType.fromValue(nativeGetObjectType(getHandle()));
	}
	@Override
	public void finalize() throws Throwable {
		try {
			dispose();
		} catch (Exception e) {
			final String message = "Error - exception thrown in finalizer of CoreFenceParameters.\n" + e.getMessage();
			System.err.println(message);
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	
	/**
	 * compareAndSet lets only the first caller destroy the native object, and zeroing the handle
	 * afterwards makes later getters pass 0 to native code.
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
