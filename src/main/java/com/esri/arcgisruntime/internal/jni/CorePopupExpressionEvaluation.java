/*
 * Wraps a native popup expression evaluation, built from an existing native handle by fromHandle.
 * The evaluated expression, the result element and the error are read through native getters and
 * returned as wrapper objects built from the handles those getters return. The finalizer runs
 * dispose, which destroys the handle once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

// ** This is a handle-based object.
public class CorePopupExpressionEvaluation {

   static {
      ArcGISRuntimeEnvironment.initialize();
   }

   // ** The handle
   public long handle;
   public final AtomicBoolean mDisposed = new AtomicBoolean(false);

   public static native void nativeDestroy(long handle);

   public static native long nativeGetError(long handle);

   public static native long nativeGetPopupExpression(long handle);

   public static native long nativeGetResult(long handle);

   /**
    * A zero handle gives null instead of a wrapper with no native object.
    */
   public static CorePopupExpressionEvaluation fromHandle(long handle) {
      CorePopupExpressionEvaluation instance = null;

      if (handle != 0) {
         instance = new CorePopupExpressionEvaluation();
         if (instance.handle != 0) {
            nativeDestroy(instance.handle);
         }
         instance.handle = handle;
      }

      return instance;
   }

   private void dispose() {
      // Only the first call destroys the native object; handle is then zero for any later getter
      // call.
      if (mDisposed.compareAndSet(false, true)) {
         if (getHandle() != 0) {
            nativeDestroy(getHandle());
         }
         handle = 0;
      }
   }

   /**
    * Gets the error.
    * @return CoreError
    */
   public CoreError getError() {
      return CoreError.fromHandle(nativeGetError(getHandle()));
   }

   public long getHandle() {
      return handle;
   }

   /**
    * Gets the popup expression.
    * @return CorePopupExpression
    */
   public CorePopupExpression getPopupExpression() {
      return CorePopupExpression.fromHandle(nativeGetPopupExpression(getHandle()));
   }

   /**
    * Gets the result.
    * @return Element
    */
   public CoreElement getResult() {
      return CoreElement.fromHandle(nativeGetResult(getHandle()));
   }

   @Override
   public void finalize() throws Throwable {
      // Exceptions are printed and swallowed so super.finalize still runs.
      try {
         dispose();
      } catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of " + 
           "CorePopupExpressionEvaluation.\n" + e.getMessage());
         e.printStackTrace();
      } finally {
         super.finalize();
      }
   }
}
