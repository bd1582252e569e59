// Stand-in for the ArcGIS Runtime for Android (not served): facility layer definition
package com.esri.arcgisruntime.mapping.floor;

import com.esri.arcgisruntime.internal.jni.CoreFacilityLayerDefinition;

public final class FacilityLayerDefinition {
  public final CoreFacilityLayerDefinition mCoreDefinition;

  public FacilityLayerDefinition(CoreFacilityLayerDefinition coreDefinition) {
    mCoreDefinition = coreDefinition;
  }

  public static FacilityLayerDefinition createFromInternal(CoreFacilityLayerDefinition coreDefinition) {
    return coreDefinition == null ? null : new FacilityLayerDefinition(coreDefinition);
  }

  public CoreFacilityLayerDefinition getInternal() {
    return mCoreDefinition;
  }
}
