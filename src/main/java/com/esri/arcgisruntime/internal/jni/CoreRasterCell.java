/*
 * Wraps a native raster cell handle obtained through fromHandle. Its attributes and geometry are
 * read as wrapper objects, and setGeometry replaces the geometry. Wrapper arguments are passed to
 * native code as their handles, or as zero when null. computeCalloutLocation hands native code the
 * cell, a default point and a map view, and wraps the point it returns. Finalization destroys the
 * handle once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRasterCell {

   public long handle;
   public final AtomicBoolean mDisposed = new AtomicBoolean(false);

   static {
      ArcGISRuntimeEnvironment.initialize();
   }

   public static native long nativeComputeCalloutLocation(long handle, long defaultLocation,
      long mapView);

   public static native void nativeDestroy(long handle);

   public static native long nativeGetAttributes(long handle);

   public static native long nativeGetGeometry(long handle);

   public static native void nativeSetGeometry(long handle, long newValue);

   /**
    * Returns null for a zero handle; otherwise the wrapper owns the handle from now on.
    */
   public static CoreRasterCell fromHandle(long handle) {
      CoreRasterCell instance = null;

      if (handle != 0) {
         instance = new CoreRasterCell();
         if (instance.handle != 0) {
            nativeDestroy(instance.handle);
         }
         instance.handle = handle;
      }

      return instance;
   }

   private void dispose() {
      if (mDisposed.compareAndSet(false, true)) {
         if (getHandle() != 0) {
            nativeDestroy(getHandle());
         }
         handle = 0;
      }
   }

   /**
    * Computes a location for positioning the callout.
    * @param defaultLocation handle Point
    * @param mapView handle MapView
    * @return Point
    */
   public CorePoint computeCalloutLocation(CorePoint defaultLocation, CoreMapView mapView) {
      // Null arguments are sent as zero handles, and the returned point handle is wrapped by
      // CorePoint.fromHandle.
      return CorePoint.fromHandle(nativeComputeCalloutLocation(getHandle(),
         (defaultLocation != null ? defaultLocation.getHandle() : 0),
         (mapView != null ? mapView.getHandle() : 0)));
   }

   /**
    * Gets the attributes.
    * @return Dictionary
    */
   public CoreDictionary getAttributes() {
      return CoreDictionary.fromHandle(nativeGetAttributes(getHandle()));
   }

   /**
    * Gets the geometry.
    * @return Geometry
    */
   public CoreGeometry getGeometry() {
      return CoreGeometry.fromHandle(nativeGetGeometry(getHandle()));
   }

   public long getHandle() {
      return handle;
   }

   /**
    * Sets the geometry.
    * @param newValue handle Geometry
    */
   public void setGeometry(CoreGeometry newValue) {
      // A null geometry is sent to native code as a zero handle.
      nativeSetGeometry(getHandle(), (newValue != null ? newValue.getHandle() : 0));
   }

   @Override
   public void finalize() throws Throwable {
      // Exceptions are printed and swallowed so super.finalize still runs.
      try {
         dispose();
      } catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of CoreRasterCell.\n" +
            e.getMessage());
         e.printStackTrace();
      } finally {
         super.finalize();
      }
   }
}
