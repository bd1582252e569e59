// Stand-in for the ArcGIS Runtime for Android (not served): basemap
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.layers.Layer;
import java.util.ArrayList;
import java.util.List;

public class Basemap {
  /**
   * A plain list; the real getBaseLayers returns a LayerList.
   */
  public final List<Layer> mBaseLayers = new ArrayList<>();

  public Basemap(Layer baseLayer) {
    mBaseLayers.add(baseLayer);
  }

  public List<Layer> getBaseLayers() {
    return mBaseLayers;
  }
}
