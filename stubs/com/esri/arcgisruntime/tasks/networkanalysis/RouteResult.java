// Stand-in for the ArcGIS Runtime for Android (not served): route result
package com.esri.arcgisruntime.tasks.networkanalysis;

import com.esri.arcgisruntime.internal.jni.CoreRouteResult;

public final class RouteResult {
  public final CoreRouteResult mCoreRouteResult;

  public RouteResult(CoreRouteResult coreRouteResult) {
    mCoreRouteResult = coreRouteResult;
  }

  public static RouteResult createFromInternal(CoreRouteResult coreRouteResult) {
    return coreRouteResult == null ? null : new RouteResult(coreRouteResult);
  }
}
