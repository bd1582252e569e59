// Stand-in for the ArcGIS Runtime for Android (not served): query parameters
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreQueryParameters;

public class QueryParameters {
  public final CoreQueryParameters mCoreQueryParameters;

  public QueryParameters(CoreQueryParameters coreQueryParameters) {
    mCoreQueryParameters = coreQueryParameters;
  }

  public CoreQueryParameters getInternal() {
    return mCoreQueryParameters;
  }
}
