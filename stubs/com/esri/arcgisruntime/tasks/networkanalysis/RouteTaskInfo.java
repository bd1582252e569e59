// Stand-in for the ArcGIS Runtime for Android (not served): route task info
package com.esri.arcgisruntime.tasks.networkanalysis;

import com.esri.arcgisruntime.internal.jni.CoreRouteTaskInfo;

public final class RouteTaskInfo {
  public final CoreRouteTaskInfo mCoreRouteTaskInfo;

  public RouteTaskInfo(CoreRouteTaskInfo coreRouteTaskInfo) {
    mCoreRouteTaskInfo = coreRouteTaskInfo;
  }

  public static RouteTaskInfo createFromInternal(CoreRouteTaskInfo coreRouteTaskInfo) {
    return coreRouteTaskInfo == null ? null : new RouteTaskInfo(coreRouteTaskInfo);
  }
}
