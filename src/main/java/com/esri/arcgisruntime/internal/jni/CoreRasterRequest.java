/*
 * Gives CoreRequest a typed fromHandle factory: a nonzero native request handle is wrapped in this
 * subclass, and zero returns null.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreRasterRequest extends CoreRequest {

   public static CoreRasterRequest fromHandle(long handle) {
      CoreRasterRequest instance = null;

      if (handle != 0) {
         instance = new CoreRasterRequest();
         if (instance.handle != 0) {
            CoreRequest.nativeDestroy(instance.handle);
         }
         instance.handle = handle;
      }

      return instance;
   }
}
