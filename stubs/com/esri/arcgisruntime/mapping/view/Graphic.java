// Stand-in for the ArcGIS Runtime for Android (not served): graphic
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.symbology.MarkerSymbol;

public final class Graphic {
  public final Geometry mGeometry;
  public final MarkerSymbol mSymbol;

  /**
   * Takes only a MarkerSymbol; the real Graphic accepts any Symbol.
   */
  public Graphic(Geometry geometry, MarkerSymbol symbol) {
    mGeometry = geometry;
    mSymbol = symbol;
  }
}
