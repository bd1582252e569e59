package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps native rerouting parameters built from a route task and route parameters. The no-argument
 * constructor leaves the handle at zero.
 */
public class CoreReroutingParameters {

   public long handle;
   public final AtomicBoolean mDisposed = new AtomicBoolean(false);

   static {
      ArcGISRuntimeEnvironment.initialize();
   }

   public static native long nativeCreateWithTask(long task, long routeParameters);

   public static native void nativeDestroy(long handle);

   public static native long nativeGetNetworkEdgeGeometries(long handle);

   public static native long nativeGetRouteParameters(long handle);

   public static native int nativeGetStrategy(long handle);

   public static native boolean nativeGetVisitFirstStopOnStart(long handle);

   public static native void nativeSetNetworkEdgeGeometries(long handle, long newValue);

   public static native void nativeSetStrategy(long handle, int newValue);

   public static native void nativeSetVisitFirstStopOnStart(long handle, boolean newValue);

   private void dispose() {
      // Only the first caller destroys the native object. The handle is then zeroed so later calls
      // do not reuse it.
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
    * Gets the geometries of the network edges for the rerouting parameters.
    * @return CoreArcGISFeatureTable
    */
   public CoreArcGISFeatureTable getNetworkEdgeGeometries() {
      // The table from native code is cast to CoreArcGISFeatureTable. A table of another kind
      // throws ClassCastException here.
      return (CoreArcGISFeatureTable) CoreFeatureTable.fromHandle(nativeGetNetworkEdgeGeometries(getHandle()));
   }

   /**
    * Gets the route parameters for the rerouting parameters.
    * @return CoreRouteParameters
    */
   public CoreRouteParameters getRouteParameters() {
      return CoreRouteParameters.fromHandle(nativeGetRouteParameters(getHandle()));
   }

   /**
    * Get the rerouting strategy.
    * @return the rerouting strategy
    */
   public RoutingStrategy getStrategy() {
      return RoutingStrategy.fromValue(nativeGetStrategy(getHandle()));
   }

   /**
    * Gets the VisitFirstStopOnStart property for the rerouting parameters.
    * @return Boolean
    */
   public boolean getVisitFirstStopOnStart() {
      return nativeGetVisitFirstStopOnStart(getHandle());
   }

   @Override
   public void finalize() throws Throwable {
      try {
         // Exceptions from dispose are printed and swallowed so super.finalize still runs.
         dispose();
      } catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of " + 
           "CoreReroutingParameters.\n" + e.getMessage());
         e.printStackTrace();
      } finally {
         super.finalize();
      }
   }

   /**
    * Sets the geometries of the network edges for the rerouting parameters.
    * @param networkEdgeGeometries An ArcGISFeatureTable representing the geometries of the network
    * edges for the rerouting parameters
    */
   public void setNetworkEdgeGeometries(CoreArcGISFeatureTable networkEdgeGeometries) {
      // A null table is passed to native code as a zero handle.
      nativeSetNetworkEdgeGeometries(getHandle(),
         (networkEdgeGeometries != null ? networkEdgeGeometries.getHandle() : 0));
   }

   /**
    * Set the rerouting strategy.
    * @param strategy A RoutingStrategy
    */
   public void setStrategy(RoutingStrategy strategy) {
      // strategy must not be null, because getValue is called on it before native code is reached.
      nativeSetStrategy(getHandle(), strategy.getValue());
   }

   /**
    * Sets the VisitFirstStopOnStart property for the rerouting parameters.
    * @param visitFirstStopOnStart the new value of the VisitFirstStopOnStart property
    */
   public void setVisitFirstStopOnStart(boolean visitFirstStopOnStart) {
      nativeSetVisitFirstStopOnStart(getHandle(), visitFirstStopOnStart);
   }

   /**
    * Constructs a ReroutingParameters instance from a RouteTask and RouteParameters.
    * @param routeTask The RouteTask object
    * @param routeParameters The RouteParameters object
    */
   public CoreReroutingParameters(CoreRouteTask routeTask, CoreRouteParameters routeParameters) {
      // Either argument may be null. It is then passed as a zero handle.
      handle = nativeCreateWithTask((routeTask != null ? routeTask.getHandle() : 0),
         (routeParameters != null ? routeParameters.getHandle() : 0));
   }

   public CoreReroutingParameters() {
   }
}
