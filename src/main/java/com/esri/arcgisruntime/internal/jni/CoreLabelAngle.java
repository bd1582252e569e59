package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java wrapper that owns one native label angle handle, released at most once from finalize.
 */
public class CoreLabelAngle {
    static {
        ArcGISRuntimeEnvironment.initialize();
    }

    public final AtomicBoolean mDisposed = new AtomicBoolean(false);
    public long nativeHandle;

    /**
     * Creates no native object and leaves the handle 0. fromHandle relies on this to adopt a
     * handle without leaking one.
     */
    public CoreLabelAngle() {
    }

    public CoreLabelAngle(CoreArcadeExpression coreArcadeExpression) {
        this.nativeHandle = CoreLabelAngle.nativeCreateWithArcadeExpression(coreArcadeExpression != null ? coreArcadeExpression.getHandle() : 0);
    }

    public CoreLabelAngle(CoreArcadeExpression coreArcadeExpression,
                          CoreLabelAngleRotationType rotationType) {
        // rotationType must not be null because rotationType.getValue() is read. A null expression is
        // passed as handle 0.
        this.nativeHandle = CoreLabelAngle.nativeCreateWithArcadeExpressionAndRotationType(coreArcadeExpression != null ? coreArcadeExpression.getHandle() : 0,
                rotationType.getValue());
    }

    // Wraps an existing native handle; returns null for a zero handle.
    public static CoreLabelAngle fromHandle(long nativeHandle) {
        CoreLabelAngle newObj = null;
        if (nativeHandle != 0) {
            newObj = new CoreLabelAngle();
            if (newObj.nativeHandle != 0) {
                CoreLabelAngle.nativeDestroy(newObj.nativeHandle);
            }
            // The wrapper takes ownership of the passed handle and destroys it when disposed.
            newObj.nativeHandle = nativeHandle;
        }
        return newObj;
    }

    public static native long nativeCreateWithArcadeExpression(long arcadeExpression);

    public static native long nativeCreateWithArcadeExpressionAndRotationType(long arcadeExpression, int rotationType);

    public static native void nativeDestroy(long handle);

    public static native long nativeFromJSON(String JSON);

    public static native long nativeGetAngleExpression(long handle);

    public static native int nativeGetRotationType(long handle);

    public static native long nativeGetUnknownJSON(long handle);

    public static native long nativeGetUnsupportedJSON(long handle);

    public static native void nativeSetAngleExpression(long handle, long angleExpression);

    public static native void nativeSetRotationType(long handle, int rotationType);

    public static native byte[] nativeToJSON(long handle);

    @Override
    public void finalize() throws Throwable {
        try {
            dispose();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLabelAngle.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Returns null whenever native parsing yields handle 0.
     */
    public static CoreLabelAngle fromJSON(String jSON) {
        return CoreLabelAngle.fromHandle(CoreLabelAngle.nativeFromJSON(jSON));
    }

    /**
     * Returns the arcade expression that is evaluated to obtain the label angle.
     *
     * @return The label angle arcade expression
     */
    public CoreArcadeExpression getAngleExpression() {
        // Each call returns a new wrapper around the handle from native code, or whatever
        // CoreArcadeExpression.fromHandle gives for 0.
        return CoreArcadeExpression.fromHandle(CoreLabelAngle.nativeGetAngleExpression(getNativeHandle()));
    }

    public long getNativeHandle() {
        return this.nativeHandle;
    }

    /**
     * Returns the rotation type of the angle.
     *
     * @return The rotation type of the angle
     */
    public CoreLabelAngleRotationType getRotationType() {
        return CoreLabelAngleRotationType.fromValue(CoreLabelAngle.nativeGetRotationType(getNativeHandle()));
    }

    public CoreDictionary getUnknownDictionary() {
        return CoreDictionary.fromHandle(CoreLabelAngle.nativeGetUnknownJSON(getNativeHandle()));
    }

    public CoreDictionary getUnsupportedDictionary() {
        return CoreDictionary.fromHandle(CoreLabelAngle.nativeGetUnsupportedJSON(getNativeHandle()));
    }

    /**
     * Sets the arcade expression that is evaluated to obtain the label angle.
     *
     * @param angleExpression The label angle arcade expression
     */
    public void setAngleExpression(CoreArcadeExpression angleExpression) {
        // A null expression is passed to native code as handle 0.
        CoreLabelAngle.nativeSetAngleExpression(getNativeHandle(), angleExpression != null ? angleExpression.getHandle() : 0);
    }

    /**
     * Sets the rotation type of the angle.
     *
     * @param rotationType The rotation type of the angle
     */
    public void setRotationType(CoreLabelAngleRotationType rotationType) {
        // rotationType must not be null because rotationType.getValue() is read.
        CoreLabelAngle.nativeSetRotationType(getNativeHandle(), rotationType.getValue());
    }

    private void dispose() {
        if (mDisposed.compareAndSet(false, true)) {
            // The zero check skips the native destroy for a wrapper that never received a handle.
            if (this.getNativeHandle() != 0) {
                CoreLabelAngle.nativeDestroy(this.getNativeHandle());
            }
            this.nativeHandle = 0;
        }
    }

    public String toJSON() {
        String jString;
        byte[] jBytes = CoreLabelAngle.nativeToJSON(getNativeHandle());
        try {
            // A null byte array from native code gives a null string, not an empty one. UTF-8 is
            // always supported, so the catch is not expected to run.
            jString = jBytes != null ? new String(jBytes, "UTF-8") : null;
        } catch (UnsupportedEncodingException e) {
            throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
        }
        return jString;
    }
}
