// Stand-in for the ArcGIS Runtime for Android (not served): closest facility result
package com.esri.arcgisruntime.tasks.networkanalysis;

import com.esri.arcgisruntime.internal.jni.CoreClosestFacilityResult;

public final class ClosestFacilityResult {
  public final CoreClosestFacilityResult mCoreResult;

  public ClosestFacilityResult(CoreClosestFacilityResult coreResult) {
    mCoreResult = coreResult;
  }

  public static ClosestFacilityResult createFromInternal(CoreClosestFacilityResult coreResult) {
    return coreResult == null ? null : new ClosestFacilityResult(coreResult);
  }
}
