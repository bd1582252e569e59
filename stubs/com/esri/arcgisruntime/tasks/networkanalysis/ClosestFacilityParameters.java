// Stand-in for the ArcGIS Runtime for Android (not served): closest facility parameters
package com.esri.arcgisruntime.tasks.networkanalysis;

import com.esri.arcgisruntime.internal.jni.CoreClosestFacilityParameters;

public final class ClosestFacilityParameters {
  public final CoreClosestFacilityParameters mCoreParameters;

  public ClosestFacilityParameters(CoreClosestFacilityParameters coreParameters) {
    mCoreParameters = coreParameters;
  }

  public static ClosestFacilityParameters createFromInternal(CoreClosestFacilityParameters coreParameters) {
    return coreParameters == null ? null : new ClosestFacilityParameters(coreParameters);
  }

  public CoreClosestFacilityParameters getInternal() {
    return mCoreParameters;
  }
}
