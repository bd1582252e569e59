// Stand-in for the ArcGIS Runtime for Android (not served): context of a native request
package com.esri.arcgisruntime.shared.context;

import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;

public final class RequestContext {
  public final long mRequestId;
  public final RemoteResource mRemoteResource;
  public final RequestConfiguration mRequestConfiguration;

  public RequestContext(long requestId, RemoteResource remoteResource, RequestConfiguration requestConfiguration) {
    mRequestId = requestId;
    mRemoteResource = remoteResource;
    mRequestConfiguration = requestConfiguration;
  }
}
