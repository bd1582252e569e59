// Stand-in for the ArcGIS Runtime for Android (not served): renderer
package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreRenderer;

public class Renderer {
  public final CoreRenderer mCoreRenderer;

  public Renderer(CoreRenderer coreRenderer) {
    mCoreRenderer = coreRenderer;
  }

  public CoreRenderer getInternal() {
    return mCoreRenderer;
  }
}
