// Stand-in for the ArcGIS Runtime for Android (not served): closest facility task info
package com.esri.arcgisruntime.tasks.networkanalysis;

import com.esri.arcgisruntime.internal.jni.CoreClosestFacilityTaskInfo;

public final class ClosestFacilityTaskInfo {
  public final CoreClosestFacilityTaskInfo mCoreInfo;

  public ClosestFacilityTaskInfo(CoreClosestFacilityTaskInfo coreInfo) {
    mCoreInfo = coreInfo;
  }

  public static ClosestFacilityTaskInfo createFromInternal(CoreClosestFacilityTaskInfo coreInfo) {
    return coreInfo == null ? null : new ClosestFacilityTaskInfo(coreInfo);
  }
}
