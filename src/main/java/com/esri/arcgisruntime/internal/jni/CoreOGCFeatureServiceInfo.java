/*
 * Wraps a native OGC feature service info object, built from an existing native handle by
 * fromHandle, as CoreOGCFeatureService.getServiceInfo does. Native code returns the title and
 * description as UTF-8 byte arrays, which are decoded to strings, or null when the array is null.
 * The feature collection infos come back as a CoreArray wrapper. The finalizer runs dispose, which
 * releases the handle once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOGCFeatureServiceInfo {

   public long handle;
   public final AtomicBoolean mDisposed = new AtomicBoolean(false);

   static {
      ArcGISRuntimeEnvironment.initialize();
   }

   public static native void nativeDestroy(long handle);

   public static native byte[] nativeGetDescription(long handle);

   public static native long nativeGetFeatureCollectionInfos(long handle);

   public static native byte[] nativeGetTitle(long handle);

   /**
    * Returns null for a zero handle, so callers must check the result; otherwise the new wrapper
    * takes over the given handle and destroys it when finalized.
    */
   public static CoreOGCFeatureServiceInfo fromHandle(long handle) {
      CoreOGCFeatureServiceInfo instance = null;

      if (handle != 0) {
         instance = new CoreOGCFeatureServiceInfo();
         if (instance.handle != 0) {
            nativeDestroy(instance.handle);
         }
         instance.handle = handle;
      }

      return instance;
   }

   private void dispose() {
      // compareAndSet lets only the first caller reach nativeDestroy; later calls find mDisposed
      // already true.
      if (mDisposed.compareAndSet(false, true)) {
         if (getHandle() != 0) {
            nativeDestroy(getHandle());
         }
         handle = 0;
      }
   }

   /**
    * Returns the description.
    * @return String
    */
   public String getDescription() {
      // Null bytes from native code give a null description.
      byte[] jniresult = nativeGetDescription(getHandle());
      String result = null;
      if (jniresult != null) {
         try {
            result = new String(jniresult, "UTF-8");
         } catch (UnsupportedEncodingException e) {
            throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
               ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
         }
      }
      return result;
   }

   /**
    * Gets the feature collection infos of this service.
    * @return Array
    */
   public CoreArray getFeatureCollectionInfos() {
      return CoreArray.fromHandle(nativeGetFeatureCollectionInfos(getHandle()));
   }

   public long getHandle() {
      return handle;
   }

   /**
    * Returns the title.
    * @return String
    */
   public String getTitle() {
      byte[] jniresult = nativeGetTitle(getHandle());
      String result = null;
      if (jniresult != null) {
         try {
            result = new String(jniresult, "UTF-8");
         } catch (UnsupportedEncodingException e) {
            throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
               ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
         }
      }
      return result;
   }

   @Override
   public void finalize() throws Throwable {
      // Exceptions are printed and swallowed so super.finalize always runs.
      try {
         dispose();
      } catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of CoreOGCFeatureServiceInfo.\n" +
            e.getMessage());
         e.printStackTrace();
      } finally {
         super.finalize();
      }
   }
}
