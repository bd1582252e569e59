// Stand-in for the ArcGIS Runtime for Android (not served): sublayer
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.jni.CoreArcGISSublayer;
import com.esri.arcgisruntime.symbology.Renderer;

public abstract class ArcGISSublayer {
  public final CoreArcGISSublayer mCoreSublayer;
  public Renderer mRenderer;

  public ArcGISSublayer(CoreArcGISSublayer coreSublayer) {
    mCoreSublayer = coreSublayer;
  }

  public CoreArcGISSublayer getInternal() {
    return mCoreSublayer;
  }

  public abstract ArcGISSublayer copy();

  public void copyTo(ArcGISSublayer sublayer) {
    sublayer.mRenderer = mRenderer;
  }

  /**
   * Only stores the renderer; the runtime also applies it to drawing.
   */
  public void setRenderer(Renderer renderer) {
    mRenderer = renderer;
  }
}
