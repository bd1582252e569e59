// Stand-in for the ArcGIS Runtime for Android (not served): map layer
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.impl.request.RequestHandler;
import com.esri.arcgisruntime.internal.jni.CoreLayer;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.mapping.Item;

public abstract class Layer {
  public final CoreLayer mCoreLayer;
  public final RequestHandler mRequestHandler = new RequestHandler();
  public Item mItem;
  public LoadStatus mLoadStatus = LoadStatus.NOT_LOADED;

  public Layer(CoreLayer coreLayer) {
    mCoreLayer = coreLayer;
  }

  public CoreLayer getInternal() {
    return mCoreLayer;
  }

  public void onRequestRequired(CoreRequest request) {
    mRequestHandler.handle(request, this);
  }

  /**
   * Sets LOADED at once, unlike the runtime, which loads asynchronously and can fail.
   */
  public void loadAsync() {
    mLoadStatus = LoadStatus.LOADED;
  }
}
