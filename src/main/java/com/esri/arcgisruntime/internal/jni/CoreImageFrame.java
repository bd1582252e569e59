/*
 * Wraps a native image frame, built from an image or a URI plus an optional envelope or polygon.
 * Calls such as load and getURI pass the stored native handle to static native methods. Up to
 * three listeners can be registered, for done-loading, load-status and request-required events,
 * and each is kept as a weak reference plus a native callback handle. Native code calls the
 * matching on-method on this object, which looks up the listener and either passes the event on or
 * releases the wrapped native object. dispose, reached through finalize, runs at most once: it
 * clears all callback registrations, then destroys the native frame and zeroes the handle.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreImageFrame implements ImageFrame {
    static {
        ArcGISRuntimeEnvironment.initialize();
    }

    /**
     * Set by the first dispose call, so clearing callbacks and destroying the native frame happen
     * only once, even when several threads call it.
     */
    public final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Handle of the native frame; 0 means there is no frame, either because the no-argument
     * constructor was used or because dispose has run.
     */
    public long nativeHandle;
    /**
     * Nonzero only while a native done-loading callback is registered; the clear method checks
     * this value, not the listener, to decide whether there is anything to destroy.
     */
    public long mDoneLoadingCallbackHandle;
    /**
     * Held weakly, so the frame does not keep the listener alive; once the listener is collected,
     * onDoneLoading finds null and disposes the error instead.
     */
    public WeakReference<DoneLoadingListener> mDoneLoadingCallbackListener;
    /**
     * The load-status and request-required events use the same handle-plus-weak-listener pairing
     * as the done-loading fields.
     */
    public long mLoadStatusChangedCallbackHandle;
    public WeakReference<LoadStatusChangedListener2> mLoadStatusChangedCallbackListener;
    public long mRequestRequiredCallbackHandle;
    public WeakReference<RequestRequiredListener> mRequestRequiredCallbackListener;

    /**
     * Leaves nativeHandle at 0; fromHandle uses this constructor and then stores the handle it was
     * given.
     */
    public CoreImageFrame() {
    }

    public CoreImageFrame(CoreImage coreImage, CoreEnvelope coreEnvelope) {
        // A null image or envelope is passed to native code as handle 0.
        this.nativeHandle = CoreImageFrame.nativeCreateWithImageEnvelope(coreImage != null ? coreImage.getHandle() : 0,
            coreEnvelope != null ? coreEnvelope.getHandle() : 0);
    }

    public CoreImageFrame(CoreImage coreImage, CorePolygon corePolygon) {
        // Same null-to-0 rule as the envelope constructor, with a polygon as the second argument.
        this.nativeHandle = CoreImageFrame.nativeCreateWithImagePolygon(coreImage != null ? coreImage.getHandle() : 0,
            corePolygon != null ? corePolygon.getHandle() : 0);
    }

    public CoreImageFrame(String fullURI) {
        // The URI string is passed to native code unchanged, including null.
        this.nativeHandle = CoreImageFrame.nativeCreateWithURI(fullURI);
    }

    public CoreImageFrame(String fullURI, CoreEnvelope coreEnvelope) {
        this.nativeHandle = CoreImageFrame.nativeCreateWithURIEnvelope(fullURI,
            coreEnvelope != null ? coreEnvelope.getHandle() : 0);
    }

    public CoreImageFrame(String fullURI, CorePolygon corePolygon) {
        this.nativeHandle = CoreImageFrame.nativeCreateWithURIPolygon(fullURI,
            corePolygon != null ? corePolygon.getHandle() : 0);
    }

    // Wraps an existing native handle; returns null for a zero handle.
    public static CoreImageFrame fromHandle(long nativeHandle) {
        CoreImageFrame newObj = null;
        if (nativeHandle != 0) {
            newObj = new CoreImageFrame();
            // The no-argument constructor leaves nativeHandle at 0, so this branch destroys
            // nothing here; the wrapper then takes the given handle and destroys it on dispose.
            if (newObj.nativeHandle != 0) {
                CoreImageFrame.nativeDestroy(newObj.nativeHandle);
            }
            newObj.nativeHandle = nativeHandle;
        }
        return newObj;
    }

    public static native void nativeCancelLoad(long handle);

    public static native long nativeCreateWithImageEnvelope(long image, long envelope);

    public static native long nativeCreateWithImagePolygon(long image, long polygon);

    public static native long nativeCreateWithURI(String uri);

    public static native long nativeCreateWithURIEnvelope(String uri, long envelope);

    public static native long nativeCreateWithURIPolygon(String uri, long polygon);

    public static native void nativeDestroy(long handle);

    public static native void nativeDestroyImageFrameDoneLoadingCallback(long handle, long callbackHandle);

    public static native void nativeDestroyImageFrameLoadStatusChangedCallback(long handle, long callbackHandle);

    public static native void nativeDestroyImageFrameRequestRequiredCallback(long handle, long callbackHandle);

    public static native long nativeGetExtent(long handle);

    public static native long nativeGetImage(long handle);

    public static native long nativeGetLoadError(long handle);

    public static native int nativeGetLoadStatus(long handle);

    public static native long nativeGetQuadrilateral(long handle);

    public static native byte[] nativeGetURI(long handle);

    public static native void nativeLoad(long handle);

    public static native void nativeRetryLoad(long handle);

    public static native long nativeSetDoneLoadingCallback(long handle, Object callbackListener);

    public static native long nativeSetLoadStatusChangedCallback(long handle, Object callbackListener);

    public static native long nativeSetRequestRequiredCallback(long handle, Object callbackListener);

    @Override
    public void cancelLoad() {
        CoreImageFrame.nativeCancelLoad(getNativeHandle());
    }

    // Starts loading the frame.
    @Override
    public void load() {
        CoreImageFrame.nativeLoad(getNativeHandle());
    }

    // Retries a load of the frame.
    @Override
    public void retryLoad() {
        CoreImageFrame.nativeRetryLoad(getNativeHandle());
    }

    @Override
    public void finalize() throws Throwable {
        // Errors from dispose are printed but not rethrown, so the superclass finalizer still
        // runs.
        try {
            dispose();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreImageFrame.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public CoreError getLoadError() {
        // Each call builds a new CoreError wrapper from the handle that native code returns.
        return CoreError.fromHandle(CoreImageFrame.nativeGetLoadError(getNativeHandle()));
    }

    @Override
    public LoadStatus2 getLoadStatus() {
        // Native code reports the status as an int, which LoadStatus2.fromValue converts.
        return LoadStatus2.fromValue(CoreImageFrame.nativeGetLoadStatus(getNativeHandle()));
    }

    public CoreEnvelope getExtent() {
        return CoreEnvelope.fromHandle(CoreImageFrame.nativeGetExtent(getNativeHandle()));
    }

    public long getNativeHandle() {
        return this.nativeHandle;
    }

    public CoreImage getImage() {
        // Like getExtent and getQuadrilateral, this returns a new wrapper on each call around the
        // handle from native code.
        return CoreImage.fromHandle(CoreImageFrame.nativeGetImage(getNativeHandle()));
    }

    public CorePolygon getQuadrilateral() {
        return CorePolygon.fromHandle(CoreImageFrame.nativeGetQuadrilateral(getNativeHandle()));
    }

    public String getURI() {
        String jString;
        // Native code returns the URI as raw bytes, which are decoded as UTF-8; a null array gives
        // a null string.
        byte[] jBytes = CoreImageFrame.nativeGetURI(getNativeHandle());
        try {
            jString = jBytes != null ? new String(jBytes, "UTF-8") : null;
        } catch (UnsupportedEncodingException e) {
            // The checked encoding exception is rethrown as an ArcGISRuntimeException with the
            // common user-defined failure code and the original exception as cause.
            throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
        }
        return jString;
    }

    /**
     * Called from native code with an error handle. When no live listener exists, the wrapped
     * error is not passed on and dispose() is called on it instead, unless it is null.
     */
    public void onDoneLoading(long handle) {
        // The error is wrapped before the listener lookup, so both branches below have a wrapper
        // to pass on or to dispose.
        CoreError nativeHandle = CoreError.fromHandle(handle);

        DoneLoadingListener l = this.mDoneLoadingCallbackListener != null ? this.mDoneLoadingCallbackListener.get() : null;
        if (l != null) {
            // The listener receives the wrapper, and this method does not dispose it.
            l.onDoneLoading(nativeHandle);
        } else if (nativeHandle != null) {
            nativeHandle.dispose();
        }
    }

    public void onLoadStatusChanged(int loadStatus) {
        // No native object is wrapped here, so nothing needs releasing when the listener is gone;
        // the event is simply dropped.
        LoadStatusChangedListener2 l = this.mLoadStatusChangedCallbackListener != null ? this.mLoadStatusChangedCallbackListener
            .get() : null;
        if (l != null) {
            l.onLoadStatusChanged(LoadStatus2.fromValue(loadStatus));
        }
    }

    public void onRequestRequired(long handle) {
        // Same ownership rule as onDoneLoading: the request wrapper goes to a live listener or is
        // disposed.
        CoreRequest nativeHandle = CoreRequest.fromHandle(handle);

        RequestRequiredListener l = this.mRequestRequiredCallbackListener != null ? this.mRequestRequiredCallbackListener.get()
            : null;
        if (l != null) {
            l.onRequestRequired(nativeHandle);
        } else if (nativeHandle != null) {
            nativeHandle.dispose();
        }
    }

    // Replaces the done-loading listener; the listener is held weakly.
    @Override
    public void setDoneLoadingListener(DoneLoadingListener l) {
        // Clearing first destroys any earlier native registration, so a frame has at most one
        // done-loading callback; passing null leaves it cleared.
        clearDoneLoadingCallback();
        if (l != null) {
            this.mDoneLoadingCallbackListener = new WeakReference<DoneLoadingListener>(l);
            // Native code is given this frame, not the listener, and later calls onDoneLoading on
            // it; the returned handle is kept so the registration can be cleared.
            this.mDoneLoadingCallbackHandle = CoreImageFrame.nativeSetDoneLoadingCallback(this.nativeHandle, this);
        }
    }

    // Replaces the load-status-changed listener; the listener is held weakly.
    @Override
    public void setLoadStatusChangedListener(LoadStatusChangedListener2 l) {
        // Follows the same clear-then-register order as setDoneLoadingListener.
        clearLoadStatusChangedCallback();
        if (l != null) {
            this.mLoadStatusChangedCallbackListener = new WeakReference<LoadStatusChangedListener2>(l);
            this.mLoadStatusChangedCallbackHandle = CoreImageFrame.nativeSetLoadStatusChangedCallback(
                this.nativeHandle, this);
        }
    }

    // Replaces the request-required listener; the listener is held weakly.
    @Override
    public void setRequestRequiredListener(RequestRequiredListener l) {
        // Follows the same clear-then-register order, with native code later calling
        // onRequestRequired.
        clearRequestRequiredCallback();
        if (l != null) {
            this.mRequestRequiredCallbackListener = new WeakReference<RequestRequiredListener>(l);
            this.mRequestRequiredCallbackHandle = CoreImageFrame.nativeSetRequestRequiredCallback(this.nativeHandle,
                this);
        }
    }

    /**
     * dispose calls this before destroying the native frame, because each clear call passes the
     * still-valid nativeHandle.
     */
    private void clearCallbacks() {
        clearDoneLoadingCallback();
        clearLoadStatusChangedCallback();
        clearRequestRequiredCallback();
    }

    private void clearDoneLoadingCallback() {
        // A zero handle means nothing is registered, so clearing twice, or before any listener was
        // set, does nothing.
        if (this.mDoneLoadingCallbackHandle != 0) {
            CoreImageFrame.nativeDestroyImageFrameDoneLoadingCallback(this.nativeHandle, this.mDoneLoadingCallbackHandle);
            this.mDoneLoadingCallbackHandle = 0;
            // The weak listener is dropped together with the handle, so both fields return to
            // their unset state together.
            this.mDoneLoadingCallbackListener = null;
        }
    }

    private void clearLoadStatusChangedCallback() {
        if (this.mLoadStatusChangedCallbackHandle != 0) {
            CoreImageFrame.nativeDestroyImageFrameLoadStatusChangedCallback(this.nativeHandle,
                this.mLoadStatusChangedCallbackHandle);
            this.mLoadStatusChangedCallbackHandle = 0;
            this.mLoadStatusChangedCallbackListener = null;
        }
    }

    private void clearRequestRequiredCallback() {
        if (this.mRequestRequiredCallbackHandle != 0) {
            CoreImageFrame.nativeDestroyImageFrameRequestRequiredCallback(this.nativeHandle,
                this.mRequestRequiredCallbackHandle);
            this.mRequestRequiredCallbackHandle = 0;
            this.mRequestRequiredCallbackListener = null;
        }
    }

    private void dispose() {
        if (mDisposed.compareAndSet(false, true)) {
            clearCallbacks();
            // Skips native destruction when there is no frame, for example after the no-argument
            // constructor.
            if (this.getNativeHandle() != 0) {
                CoreImageFrame.nativeDestroy(this.getNativeHandle());
            }
            // Zeroing the handle after destruction stops later getNativeHandle calls from
            // returning the destroyed handle.
            this.nativeHandle = 0;
        }
    }
}
