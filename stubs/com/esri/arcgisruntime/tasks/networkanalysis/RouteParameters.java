// Stand-in for the ArcGIS Runtime for Android (not served): route parameters
package com.esri.arcgisruntime.tasks.networkanalysis;

import com.esri.arcgisruntime.internal.jni.CoreRouteParameters;

public final class RouteParameters {
  public final CoreRouteParameters mCoreRouteParameters;

  public RouteParameters(CoreRouteParameters coreRouteParameters) {
    mCoreRouteParameters = coreRouteParameters;
  }

  public static RouteParameters createFromInternal(CoreRouteParameters coreRouteParameters) {
    return coreRouteParameters == null ? null : new RouteParameters(coreRouteParameters);
  }

  public CoreRouteParameters getInternal() {
    return mCoreRouteParameters;
  }
}
