// Stand-in for the ArcGIS Runtime for Android (not served): map
package com.esri.arcgisruntime.mapping;

public class ArcGISMap {
  public final Basemap mBasemap;

  public ArcGISMap(Basemap basemap) {
    mBasemap = basemap;
  }

  public Basemap getBasemap() {
    return mBasemap;
  }
}
