// Stand-in for the ArcGIS Runtime for Android (not served): contingent value
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreContingentValue;

public abstract class ContingentValue {
  public final CoreContingentValue mCoreContingentValue;

  public ContingentValue(CoreContingentValue coreContingentValue) {
    mCoreContingentValue = coreContingentValue;
  }

  public CoreContingentValue getInternal() {
    return mCoreContingentValue;
  }
}
