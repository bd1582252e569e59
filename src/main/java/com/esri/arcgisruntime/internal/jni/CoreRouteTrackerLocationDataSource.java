/*
 * Location data source subclass that is built natively from a route tracker and another location
 * data source, or wrapped from an existing handle by fromHandle. The factory returns null for a
 * zero handle, and the inherited handle holds the native pointer.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreRouteTrackerLocationDataSource extends CoreLocationDataSource {

   public static CoreRouteTrackerLocationDataSource fromHandle(long handle) {
      CoreRouteTrackerLocationDataSource instance = null;

      if (handle != 0) {
         instance = new CoreRouteTrackerLocationDataSource();
         if (instance.handle != 0) {
            CoreLocationDataSource.nativeDestroy(instance.handle);
         }
         instance.handle = handle;
      }

      return instance;
   }

   public static native long nativeCreateWithRouteTracker(long routeTracker,
      long locationDisplayDataSource);

   public CoreRouteTrackerLocationDataSource(CoreRouteTracker routeTracker,
      CoreLocationDataSource locationDisplayDataSource) {
      // A null tracker or source is passed to native code as a zero handle.
      handle = nativeCreateWithRouteTracker((routeTracker != null ? routeTracker.getHandle() : 0),
         (locationDisplayDataSource != null ? locationDisplayDataSource.getHandle() : 0));
   }

   public CoreRouteTrackerLocationDataSource() {
   }
}
