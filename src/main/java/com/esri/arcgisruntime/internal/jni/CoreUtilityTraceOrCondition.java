/*
 * Represents a logical OR of two trace conditional expressions that live in a native object. The
 * two-operand constructor passes both operand handles to native code. The getters ask native code
 * for each operand's handle and wrap it again as a Java object. wrapHandle adopts a handle that
 * already exists instead of creating one.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreUtilityTraceOrCondition extends CoreUtilityTraceConditionalExpression {

	// Wraps an existing native handle in a new instance, releasing any handle the new instance already holds.
	public static CoreUtilityTraceOrCondition wrapHandle(long handle) {

		CoreUtilityTraceOrCondition result = null;

		// A zero handle yields null rather than a wrapper with no native object.
		if (handle != 0) {
			result = new CoreUtilityTraceOrCondition();
			long currentHandle = result.nativeHandle;
			if (currentHandle != 0) {
				CoreUtilityTraceCondition.nativeDestroy(currentHandle);
			}
			result.nativeHandle = handle;
		}

		return result;
	}

	public CoreUtilityTraceOrCondition() {
	}

	// ----------------------------------------------------------------------------
	// JNI calls
	// ----------------------------------------------------------------------------
	public static native long nativeCreateWithTraceConditions(long left, long right);

	public static native long nativeGetLeftExpression(long handle);

	public static native long nativeGetRightExpression(long handle);

	// ----------------------------------------------------------------------------
	// General implementation
	// ----------------------------------------------------------------------------

	public CoreUtilityTraceConditionalExpression getLeftExpression() {
		long result = nativeGetLeftExpression(getHandle());

		// The cast throws a ClassCastException if createFromHandle returns an object that is not a
		// conditional expression.
		return (CoreUtilityTraceConditionalExpression) CoreUtilityTraceCondition.createFromHandle(result);
	}

	public CoreUtilityTraceConditionalExpression getRightExpression() {
		long result = nativeGetRightExpression(getHandle());

		return (CoreUtilityTraceConditionalExpression) CoreUtilityTraceCondition.createFromHandle(result);
	}

	public CoreUtilityTraceOrCondition(CoreUtilityTraceConditionalExpression left,
			CoreUtilityTraceConditionalExpression right) {
		long leftHandle = 0;
		long rightHandle = 0;

		// A null operand reaches native code as handle 0 instead of throwing here.
		if (left != null) {
			leftHandle = left.getHandle();
		}

		if (right != null) {
			rightHandle = right.getHandle();
		}

		nativeHandle = nativeCreateWithTraceConditions(leftHandle, rightHandle);
	}
}
