/*
 * Wraps a native web map label expression. It is created empty through nativeCreate or from an
 * expression string through nativeCreateWithExpression, and the release call it uses comes from
 * CoreLabelExpression.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreWebmapLabelExpression extends CoreLabelExpression {

	// Wraps an existing native handle in a new instance, releasing the handle the new instance created.
	public static CoreWebmapLabelExpression wrapHandle(long handle) {

		CoreWebmapLabelExpression result = null;

		if (handle != 0) {
			// The no-argument constructor allocates a native object, so that handle is destroyed
			// before the adopted one replaces it.
			result = new CoreWebmapLabelExpression();
			long currentHandle = result.nativeHandle;
			if (currentHandle != 0) {
				CoreLabelExpression.nativeDestroy(currentHandle);
			}
			result.nativeHandle = handle;
		}

		return result;
	}

	public CoreWebmapLabelExpression() {
		nativeHandle = nativeCreate();
	}

	// ----------------------------------------------------------------------------
	// JNI calls
	// ----------------------------------------------------------------------------
	public static native long nativeCreate();

	public static native long nativeCreateWithExpression(String expression);

	// ----------------------------------------------------------------------------
	// General implementation
	// ----------------------------------------------------------------------------

	public CoreWebmapLabelExpression(String expression) {

		// The string goes straight to native code, with no null or empty check on the Java side.
		nativeHandle = nativeCreateWithExpression(expression);

	}

}
