/*
 * Display filter subclass whose native object holds a minimum and a maximum scale, read and
 * written as doubles through static native calls on the handle. It is created natively from two
 * field-name strings and two doubles, or wrapped from an existing handle by fromHandle, which
 * returns null for zero.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreScaleRangeDisplayFilter extends CoreDisplayFilter {

   public static native long nativeCreateWithScaleRange(String minKey, String maxKey, double minScale,
      double maxScale);

   public static native double nativeGetMaxScale(long handle);

   public static native double nativeGetMinScale(long handle);

   public static native void nativeSetMaxScale(long handle, double newValue);

   public static native void nativeSetMinScale(long handle, double newValue);

   /**
    * The wrapper takes ownership of a nonzero handle, which is stored in the inherited handle
    * field.
    */
   public static CoreScaleRangeDisplayFilter fromHandle(long handle) {
      CoreScaleRangeDisplayFilter instance = null;

      if (handle != 0) {
         instance = new CoreScaleRangeDisplayFilter();
         if (instance.handle != 0) {
            CoreDisplayFilter.nativeDestroy(instance.handle);
         }
         instance.handle = handle;
      }

      return instance;
   }

   public CoreScaleRangeDisplayFilter() {
   }

   public CoreScaleRangeDisplayFilter(String minScaleFieldName, String maxScaleFieldName,
      double minimumScale, double scalePadding) {
      // The two strings and two doubles go to native code in this order, and the returned handle
      // is stored as given.
      handle = nativeCreateWithScaleRange(minScaleFieldName, maxScaleFieldName, minimumScale, scalePadding);

   }

   /**
    * Gets maximum scale.
    * @return double
    */
   public double getMaxScale() {
      return nativeGetMaxScale(getHandle());
   }

   /**
    * Gets minimum scale.
    * @return double
    */
   public double getMinScale() {
      return nativeGetMinScale(getHandle());
   }

   /**
    * Sets maximum scale.
    * @param newValue double
    */
   public void setMaxScale(double newValue) {
      // Forwarded as is, with no check on the Java side against the current minimum.
      nativeSetMaxScale(getHandle(), newValue);
   }

   /**
    * Sets minimum scale.
    * @param newValue double
    */
   public void setMinScale(double newValue) {
      // Forwarded as is, with no check on the Java side against the current maximum.
      nativeSetMinScale(getHandle(), newValue);
   }
}
