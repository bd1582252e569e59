// Stand-in for the ArcGIS Runtime for Android (not served): display filter definition
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.jni.CoreDisplayFilterDefinition;

public abstract class DisplayFilterDefinition {
  public final CoreDisplayFilterDefinition mCoreDefinition;

  public DisplayFilterDefinition(CoreDisplayFilterDefinition coreDefinition) {
    mCoreDefinition = coreDefinition;
  }

  public CoreDisplayFilterDefinition getInternal() {
    return mCoreDefinition;
  }
}
