/*
 * Wraps a native image overlay that holds an image frame and has visibility and opacity; each
 * getter and setter passes the stored native handle to a static native method. dispose, reached
 * from finalize, destroys the native overlay once and zeroes the handle.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreImageOverlay {
    static {
        ArcGISRuntimeEnvironment.initialize();
    }

    /**
     * Guards dispose, so the native overlay is destroyed at most once.
     */
    public final AtomicBoolean mDisposed = new AtomicBoolean(false);
    public long nativeHandle;

    public CoreImageOverlay() {
        // Unlike CoreImageFrame, the no-argument constructor creates a native object here.
        this.nativeHandle = CoreImageOverlay.nativeCreate();
    }

    public CoreImageOverlay(CoreImageFrame coreImageFrame) {
        // A null frame is passed as handle 0; only the frame's handle is used, and this overlay
        // keeps no reference to the Java wrapper.
        this.nativeHandle = CoreImageOverlay.nativeCreateWithImageFrame(coreImageFrame != null ? coreImageFrame.getNativeHandle() : 0);
    }

    // Wraps an existing native handle; returns null for a zero handle.
    public static CoreImageOverlay fromHandle(long nativeHandle) {
        CoreImageOverlay newObj = null;
        if (nativeHandle != 0) {
            newObj = new CoreImageOverlay();
            // The no-argument constructor has just created a native overlay, so that object is
            // destroyed here before the given handle replaces it.
            if (newObj.nativeHandle != 0) {
                CoreImageOverlay.nativeDestroy(newObj.nativeHandle);
            }
            newObj.nativeHandle = nativeHandle;
        }
        return newObj;
    }

    public static native long nativeCreate();

    public static native long nativeCreateWithImageFrame(long imageFrame);

    public static native void nativeDestroy(long handle);

    public static native long nativeGetExtent(long handle);

    public static native long nativeGetImageFrame(long handle);

    public static native boolean nativeGetIsVisible(long handle);

    public static native float nativeGetOpacity(long handle);

    public static native void nativeSetImageFrame(long handle, long imageFrame);

    public static native void nativeSetIsVisible(long handle, boolean isVisible);

    public static native void nativeSetOpacity(long handle, float opacity);

    @Override
    public void finalize() throws Throwable {
        try {
            dispose();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreImageOverlay.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreEnvelope getExtent() {
        return CoreEnvelope.fromHandle(CoreImageOverlay.nativeGetExtent(getNativeHandle()));
    }

    public long getNativeHandle() {
        return this.nativeHandle;
    }

    public CoreImageFrame getImageFrame() {
        // Returns a new CoreImageFrame wrapper on each call; the wrapper destroys its handle when
        // disposed, and the result is null when native code returns 0.
        return CoreImageFrame.fromHandle(CoreImageOverlay.nativeGetImageFrame(getNativeHandle()));
    }

    public boolean isVisible() {
        return CoreImageOverlay.nativeGetIsVisible(getNativeHandle());
    }

    public float getOpacity() {
        return CoreImageOverlay.nativeGetOpacity(getNativeHandle());
    }

    public void setImageFrame(CoreImageFrame coreImageFrame) {
        // A null frame is passed as handle 0, as in the constructor.
        CoreImageOverlay.nativeSetImageFrame(getNativeHandle(), coreImageFrame != null ? coreImageFrame.getNativeHandle() : 0);
    }

    public void setVisible(boolean isVisible) {
        CoreImageOverlay.nativeSetIsVisible(getNativeHandle(), isVisible);
    }

    public void setOpacity(float opacity) {
        CoreImageOverlay.nativeSetOpacity(getNativeHandle(), opacity);
    }

    private void dispose() {
        if (mDisposed.compareAndSet(false, true)) {
            if (this.getNativeHandle() != 0) {
                CoreImageOverlay.nativeDestroy(this.getNativeHandle());
            }
            this.nativeHandle = 0;
        }
    }
}
