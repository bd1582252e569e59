// Stand-in for the ArcGIS Runtime for Android (not served): graphics overlay
package com.esri.arcgisruntime.mapping.view;

import java.util.ArrayList;
import java.util.List;

public class GraphicsOverlay {
  /**
   * A plain list; the real getGraphics returns a ListenableList.
   */
  public final List<Graphic> mGraphics = new ArrayList<>();

  public List<Graphic> getGraphics() {
    return mGraphics;
  }
}
