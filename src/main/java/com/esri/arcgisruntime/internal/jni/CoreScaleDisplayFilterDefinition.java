/*
 * Display filter definition subclass whose native object is built from a CoreVector of filters, or
 * wrapped from an existing handle by fromHandle, which gives null for zero. getFilters wraps the
 * vector handle that native code returns.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreScaleDisplayFilterDefinition extends CoreDisplayFilterDefinition {

   public static CoreScaleDisplayFilterDefinition fromHandle(long handle) {
      CoreScaleDisplayFilterDefinition instance = null;

      if (handle != 0) {
         instance = new CoreScaleDisplayFilterDefinition();
         if (instance.handle != 0) {
            CoreDisplayFilterDefinition.nativeDestroy(instance.handle);
         }
         instance.handle = handle;
      }

      return instance;
   }

   public static native long nativeCreateWithFilters(long filters);

   public static native long nativeGetFilters(long handle);

   public CoreScaleDisplayFilterDefinition(CoreVector filters) {
      // A null vector is sent to native code as a zero handle.
      handle = nativeCreateWithFilters((filters != null ? filters.getHandle() : 0));
   }

   public CoreScaleDisplayFilterDefinition() {
   }

   /**
    * Gets the filters.
    * @return Vector
    */
   public CoreVector getFilters() {
      return CoreVector.fromHandle(nativeGetFilters(getHandle()));
   }
}
