/*
 * Exposes the fence-specific parts of a native geotrigger notification: the fence geo-element, its
 * geometry, its id and the notification type, each read on demand through the handle inherited
 * from CoreGeotriggerNotificationInfo.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;

public class CoreFenceGeotriggerNotificationInfo extends CoreGeotriggerNotificationInfo {

	public static native long nativeGetFenceGeoElement(long handle);
	public static native long nativeGetFenceGeometry(long handle);
	public static native byte[] nativeGetFenceId(long handle);
	public static native int nativeGetFenceNotificationType(long handle);
	
	/**
	 * Returns null for a zero handle; otherwise wraps nativeHandle without checking that the
	 * native object is a fence notification.
	 */
	public static CoreFenceGeotriggerNotificationInfo fromHandle(long nativeHandle) {
		CoreFenceGeotriggerNotificationInfo result = null;
		if(nativeHandle != 0) {
			result = new CoreFenceGeotriggerNotificationInfo();
			if(result.handle != 0) {
				CoreGeotriggerNotificationInfo.nativeDestroy(result.handle);
			}
			result.handle = nativeHandle;
		}
		return result;
	}
	
	
	public com.esri.arcgisruntime.internal.jni.CoreElement getFenceGeoElement() {
		return com.esri.arcgisruntime.internal.jni.CoreElement.fromHandle(nativeGetFenceGeoElement(getHandle()));
	}
	
	public com.esri.arcgisruntime.internal.jni.CoreGeometry getFenceGeometry() {
		return com.esri.arcgisruntime.internal.jni.CoreGeometry.fromHandle(nativeGetFenceGeometry(getHandle()));
	}
	
	/**
	 * The id arrives as UTF-8 bytes; a null array yields a null id, and a decoding failure is
	 * rethrown as ArcGISRuntimeException with the user-defined failure code.
	 */
	public String getFenceId() {
		byte[] bytesString = nativeGetFenceId(getHandle());
		String fenceId = null;
		if(bytesString != null) {
			try {
				fenceId = new String(bytesString, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		}
		return fenceId;
	}
	
	/**
	 * Maps the native int to an enum constant through FenceNotificationType.fromValue.
	 */
	public com.esri.arcgisruntime.internal.jni.FenceNotificationType getNotificationType() {
		return com.esri.arcgisruntime.internal.jni.FenceNotificationType.fromValue(nativeGetFenceNotificationType(getHandle()));
	}
	
	

}
