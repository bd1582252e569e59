/*
 * Wraps a native portal info object, created natively from a JSON string or left with a zero
 * handle by the no-argument constructor. Its license info is returned as a CoreLicenseInfo
 * wrapper. The native object is destroyed once, from the finalizer.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CorePortalInfo {

   public long handle;
   public final AtomicBoolean mDisposed = new AtomicBoolean(false);

   static {
      ArcGISRuntimeEnvironment.initialize();
   }

   public CorePortalInfo(String json) {
      // The JSON is parsed in native code, and the returned handle is stored as given.
      handle = nativeCreateWithJSON(json);
   }

   public CorePortalInfo() {
   }

   public static native long nativeCreateWithJSON(String json);

   public static native void nativeDestroy(long handle);

   public static native long nativeGetLicenseInfo(long handle);

   private void dispose() {
      // compareAndSet keeps nativeDestroy from running twice for one handle.
      if (mDisposed.compareAndSet(false, true)) {
         if (getHandle() != 0) {
            nativeDestroy(getHandle());
         }
         handle = 0;
      }
   }

   public long getHandle() {
      return handle;
   }

   /**
    * Returns the license info for the portal.
    * @return CoreLicenseInfo
    */
   public CoreLicenseInfo getLicenseInfo() {
      return CoreLicenseInfo.fromHandle(nativeGetLicenseInfo(getHandle()));
   }

   @Override
   public void finalize() throws Throwable {
      try {
         dispose();
      } catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of CorePortalInfo.\n" +
            e.getMessage());
         e.printStackTrace();
      } finally {
         super.finalize();
      }
   }
}
