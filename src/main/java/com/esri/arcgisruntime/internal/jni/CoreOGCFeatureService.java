/*
 * Wraps a native OGC feature service object behind a long handle. The URL constructor creates the
 * object natively, and each getter and load method passes that handle to a static native call.
 * Returned handles become wrapper objects through their fromHandle factories, and returned UTF-8
 * byte arrays become strings. Native code reports loading progress by calling onDoneLoading,
 * onLoadStatusChanged and onRequestRequired on this object, which pass it on to weakly held
 * listeners. Each listener setter removes any earlier native registration before making a new one.
 * The finalizer runs dispose, which removes all three registrations before destroying the native
 * object and setting the handle to zero.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOGCFeatureService implements ImageFrame {

   /**
    * Native pointer owned by this wrapper; it stays zero with the no-argument constructor and is
    * set back to zero by dispose.
    */
   public long handle;
   /**
    * Id returned when the done-loading callback is registered natively; zero means none is
    * registered, and the destroy helper checks this before unregistering.
    */
   public long mDoneLoadingCallbackHandle;
   /**
    * Held weakly so registering a listener does not keep it alive; once the listener is collected,
    * onDoneLoading sees null and disposes the error itself.
    */
   public WeakReference<DoneLoadingListener> mDoneLoadingCallbackListener;
   /**
    * Guards dispose so the native object is destroyed at most once, even if dispose is reached
    * from more than one thread.
    */
   public final AtomicBoolean mDisposed = new AtomicBoolean(false);
   public long mLoadStatusChangedCallbackHandle;
   public WeakReference<LoadStatusChangedListener2> mLoadStatusChangedCallbackListener;
   public long mRequestRequiredCallbackHandle;
   public WeakReference<RequestRequiredListener> mRequestRequiredCallbackListener;

   static {
      // Runs the runtime environment initialization when the class loads, before any of its native
      // methods are used.
      ArcGISRuntimeEnvironment.initialize();
   }

   public CoreOGCFeatureService(String url) {
      handle = nativeCreateWithURL(url);
   }

   public CoreOGCFeatureService() {
   }

   public static native long nativeCreateWithURL(String url);

   public static native void nativeDestroy(long handle);

   public static native void nativeDestroyOGCFeatureServiceDoneLoadingCallback(long handle,
      long callbackId);

   public static native void nativeDestroyOGCFeatureServiceLoadStatusChangedCallback(long handle,
      long callbackId);

   public static native void nativeDestroyOGCFeatureServiceRequestRequiredCallback(long handle,
      long callbackId);

   public static native void nativeCancelLoad(long handle);

   public static native long nativeGetCustomParameters(long handle);

   public static native long nativeGetLoadError(long handle);

   public static native int nativeGetLoadStatus(long handle);

   public static native long nativeGetServiceInfo(long handle);

   public static native byte[] nativeGetURL(long handle);

   public static native void nativeLoad(long handle);

   public static native void nativeRetryLoad(long handle);

   public static native long nativeSetDoneLoadingCallback(long handle, Object callback);

   public static native long nativeSetLoadStatusChangedCallback(long handle, Object callback);

   public static native long nativeSetRequestRequiredCallback(long handle, Object callback);

   /**
    * Callbacks are removed while handle is still set, because each destroy helper passes handle to
    * native code. Setting handle to zero afterwards makes later calls pass zero instead of the
    * destroyed pointer.
    */
   private void dispose() {
      if (mDisposed.compareAndSet(false, true)) {
         destroyCallbacks();
         if (getHandle() != 0) {
            nativeDestroy(getHandle());
         }
         handle = 0;
      }
   }

   /**
    * Destroy the current done loading callback if there is one.
    */
   private void destroyDoneLoadingCallback() {
      // Clearing both the id and the listener makes a second call do nothing, so
      // setDoneLoadingListener and dispose can both call this.
      if (mDoneLoadingCallbackHandle != 0) {
         nativeDestroyOGCFeatureServiceDoneLoadingCallback(handle,
            mDoneLoadingCallbackHandle);
         mDoneLoadingCallbackHandle = 0;
         mDoneLoadingCallbackListener = null;
      }
   }

   /**
    * Destroy any current callbacks.
    */
   private void destroyCallbacks() {
      destroyDoneLoadingCallback();
      destroyLoadStatusChangedCallback();
      destroyRequestRequiredCallback();
   }

   /**
    * Destroy the current load status changed callback if there is one.
    */
   private void destroyLoadStatusChangedCallback() {
      if (mLoadStatusChangedCallbackHandle != 0) {
         nativeDestroyOGCFeatureServiceLoadStatusChangedCallback(handle,
            mLoadStatusChangedCallbackHandle);
         mLoadStatusChangedCallbackHandle = 0;
         mLoadStatusChangedCallbackListener = null;
      }
   }

   /**
    * Destroy the current request required callback if there is one.
    */
   private void destroyRequestRequiredCallback() {
      if (mRequestRequiredCallbackHandle != 0) {
         nativeDestroyOGCFeatureServiceRequestRequiredCallback(handle,
            mRequestRequiredCallbackHandle);
         mRequestRequiredCallbackHandle = 0;
         mRequestRequiredCallbackListener = null;
      }
   }

   @Override
   public void cancelLoad() {
      nativeCancelLoad(getHandle());
   }

   /**
    * Gets the custom parameters associated with this OGCFeatureService.
    * @return Dictionary
    */
   public CoreDictionary getCustomParameters() {
      return CoreDictionary.fromHandle(nativeGetCustomParameters(getHandle()));
   }

   public long getHandle() {
      return handle;
   }

   @Override
   public CoreError getLoadError() {
      return CoreError.fromHandle(nativeGetLoadError(getHandle()));
   }

   @Override
   public LoadStatus2 getLoadStatus() {
      return LoadStatus2.fromValue(nativeGetLoadStatus(getHandle()));
   }

   /**
    * Gets the service info.
    * @return the service info
    */
   public CoreOGCFeatureServiceInfo getServiceInfo() {
      return CoreOGCFeatureServiceInfo.fromHandle(nativeGetServiceInfo(getHandle()));
   }

   /**
    * Returns the feature service URL.
    * @return String
    */
   public String getURL() {
      // Native code returns the URL as UTF-8 bytes; a null array gives a null string rather than
      // an exception.
      byte[] jniresult = nativeGetURL(getHandle());
      String result = null;
      if (jniresult != null) {
         try {
            result = new String(jniresult, "UTF-8");
         } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch only turns the checked
            // exception into the runtime's own exception type.
            throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
               ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
         }
      }
      return result;
   }

   @Override
   public void load() {
      nativeLoad(getHandle());
   }

   /**
    * Called from native code when loading is done.
    * @param error handle of the load error; may be zero
    */
   public void onDoneLoading(long error) {
      // Converted first, so a zero error handle becomes a null CoreError and a nonzero one gets a
      // wrapper.
      final CoreError errorObj = CoreError.fromHandle(error);

      final DoneLoadingListener listener =
         (mDoneLoadingCallbackListener != null) ? mDoneLoadingCallbackListener.get() : null;
      // The live listener takes over the error object. With no live listener, the wrapper is
      // disposed here rather than left for finalization.
      if (listener != null) {
         listener.onDoneLoading(errorObj);
      } else if (errorObj != null) {
         errorObj.dispose();
      }
   }

   /**
    * Called from native code when the load status changes.
    * @param loadStatus as a value of LoadStatus
    */
   public void onLoadStatusChanged(int loadStatus) {
      final LoadStatusChangedListener2 listener =
         (mLoadStatusChangedCallbackListener != null) ? mLoadStatusChangedCallbackListener.get()
            : null;
      if (listener != null) {
         // The raw int is mapped through LoadStatus2.fromValue; with no live listener the status
         // change is dropped.
         listener.onLoadStatusChanged(LoadStatus2.fromValue(loadStatus));
      }
   }

   /**
    * Called from native code when a request is required.
    * @param request handle request pointer; may be zero
    */
   public void onRequestRequired(long request) {
      // A zero request handle gives null, and null is what the listener receives in that case.
      final CoreRequest requestObj = CoreRequest.fromHandle(request);

      final RequestRequiredListener listener =
         (mRequestRequiredCallbackListener != null) ? mRequestRequiredCallbackListener.get() : null;
      // As with onDoneLoading, a request nobody receives is disposed here.
      if (listener != null) {
         listener.onRequestRequired(requestObj);
      } else if (requestObj != null) {
         requestObj.dispose();
      }
   }

   @Override
   public void retryLoad() {
      nativeRetryLoad(getHandle());
   }

   @Override
   public void finalize() throws Throwable {
      // Exceptions from dispose are printed rather than thrown, so super.finalize still runs.
      try {
         dispose();
      } catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of CoreOGCFeatureService.\n" +
            e.getMessage());
         e.printStackTrace();
      } finally {
         super.finalize();
      }
   }

   @Override
   public void setDoneLoadingListener(DoneLoadingListener listener) {
      // Removing the earlier registration first keeps at most one native done-loading callback;
      // passing null just clears it.
      destroyDoneLoadingCallback();
      if (listener != null) {
         mDoneLoadingCallbackListener = new WeakReference<DoneLoadingListener>(listener);
         // Native code is given this wrapper, not the listener, and later calls onDoneLoading on
         // it.
         mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(handle, this);
      }
   }

   @Override
   public void setLoadStatusChangedListener(LoadStatusChangedListener2 listener) {
      // Same pattern as setDoneLoadingListener: unregister, then register again only for a
      // non-null listener.
      destroyLoadStatusChangedCallback();
      if (listener != null) {
         mLoadStatusChangedCallbackListener = new WeakReference<LoadStatusChangedListener2>(listener);
         mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(handle, this);
      }
   }

   @Override
   public void setRequestRequiredListener(RequestRequiredListener listener) {
      // Same pattern again, for the request-required callback.
      destroyRequestRequiredCallback();
      if (listener != null) {
         mRequestRequiredCallbackListener = new WeakReference<RequestRequiredListener>(listener);
         mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(handle, this);
      }
   }

}
