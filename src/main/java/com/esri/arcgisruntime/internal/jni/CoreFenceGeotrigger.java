/*
 * Wraps a native fence geotrigger, a CoreGeotrigger subtype, reading and writing its rule type,
 * enter/exit spatial relationship and feed accuracy mode, and reading its fence parameters,
 * through static native calls keyed by the handle. Enum values cross the boundary as ints, through
 * getValue going in and fromValue coming out. Objects come either from a constructor, which
 * creates a new native object, or from fromHandle, which adopts an existing one.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreFenceGeotrigger extends CoreGeotrigger {

	public static native long nativeCreateWithFeedAndRuleAndFence(long feedHandle,int ruleType,long fenceHandle);
	public static native long nativeCreateWithFeedRuleFenceMessageExpressionAndName(long feedHandle,int ruleType,long fenceHandle,long expressionHandle,String name);
	public static native int nativeGetEnterExitSpatialRelationship(long handle);
	public static native int nativeGetFeedAccuracyMode(long handle);
	public static native long nativeGetFenceParameters(long handle);
	public static native int nativeGetRuleType(long handle);
	public static native void nativeSetEnterExitSpatialRelationship(long handle,int newEnterExitSpatialRelationship);
	public static native void nativeSetFeedAccuracyMode(long handle,int feedAccuracyMode);
	public static native void nativeSetRuleType(long handle,int type);
	/**
	 * Leaves the handle as CoreGeotrigger initializes it; fromHandle uses this constructor and
	 * then installs the native handle.
	 */
	public CoreFenceGeotrigger() {}
	
	/**
	 * Returns null for a zero handle; otherwise the wrapper adopts nativeHandle as is, without
	 * checking the native object's subtype.
	 */
	public static CoreFenceGeotrigger fromHandle(long nativeHandle) {
		CoreFenceGeotrigger result = null;
		if(nativeHandle != 0) {
			result = new CoreFenceGeotrigger();
			if(result.handle != 0) {
				CoreGeotrigger.nativeDestroy(result.handle);
			}
			result.handle = nativeHandle;
		}
		return result;
	}
	
	/**
	 * A null argument throws NullPointerException from getValue before the native setter is
	 * reached.
	 */
	public void setEnterExitSpatialRelationship(com.esri.arcgisruntime.internal.jni.EnterExitSpatialRelationship newEnterExitSpatialRelationship) {
		nativeSetEnterExitSpatialRelationship(getHandle(),newEnterExitSpatialRelationship.getValue());
	}
	
	public com.esri.arcgisruntime.internal.jni.EnterExitSpatialRelationship getEnterExitSpatialRelationship() {
		return com.esri.arcgisruntime.internal.jni.EnterExitSpatialRelationship.fromValue(nativeGetEnterExitSpatialRelationship(getHandle()));
	}
	
	public com.esri.arcgisruntime.internal.jni.FeedAccuracyMode getFeedAccuracyMode() {
		return com.esri.arcgisruntime.internal.jni.FeedAccuracyMode.fromValue(nativeGetFeedAccuracyMode(getHandle()));
	}
	
	public com.esri.arcgisruntime.internal.jni.CoreFenceParameters getFenceParameters() {
		return com.esri.arcgisruntime.internal.jni.CoreFenceParameters.fromHandle(nativeGetFenceParameters(getHandle()));
	}
	
	public com.esri.arcgisruntime.internal.jni.FenceRuleType getRuleType() {
		return com.esri.arcgisruntime.internal.jni.FenceRuleType.fromValue(nativeGetRuleType(getHandle()));
	}
	
	/**
	 * Creates a new native trigger; a null feed or fenceParameters is sent as handle 0, while a
	 * null ruleType throws NullPointerException.
	 */
	public CoreFenceGeotrigger(com.esri.arcgisruntime.internal.jni.CoreGeotriggerFeed feed, com.esri.arcgisruntime.internal.jni.FenceRuleType ruleType, com.esri.arcgisruntime.internal.jni.CoreFenceParameters fenceParameters) {
		handle = nativeCreateWithFeedAndRuleAndFence((feed != null ? feed.getHandle() : 0),ruleType.getValue(),(fenceParameters != null ? fenceParameters.getHandle() : 0));
	}

	
	
	public void setFeedAccuracyMode(com.esri.arcgisruntime.internal.jni.FeedAccuracyMode feedAccuracyMode) {
		nativeSetFeedAccuracyMode(getHandle(),feedAccuracyMode.getValue());
	}
	public void setRuleType(com.esri.arcgisruntime.internal.jni.FenceRuleType type) {
		nativeSetRuleType(getHandle(),type.getValue());
	}
	/**
	 * Works like the three-argument constructor, adding an optional message expression (null is
	 * sent as 0) and a name passed as a Java string rather than as UTF-8 bytes.
	 */
	public CoreFenceGeotrigger(com.esri.arcgisruntime.internal.jni.CoreGeotriggerFeed feed, com.esri.arcgisruntime.internal.jni.FenceRuleType rule, com.esri.arcgisruntime.internal.jni.CoreFenceParameters fenceParameters, com.esri.arcgisruntime.internal.jni.CoreArcadeExpression messageExpression, String name) {
		handle = nativeCreateWithFeedRuleFenceMessageExpressionAndName((feed != null ? feed.getHandle() : 0),rule.getValue(),(fenceParameters != null ? fenceParameters.getHandle() : 0),(messageExpression != null ? messageExpression.getHandle() : 0),name);
	}
}
