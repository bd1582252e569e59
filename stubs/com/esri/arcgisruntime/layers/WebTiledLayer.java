// Stand-in for the ArcGIS Runtime for Android (not served): web tiled layer (keeps its tile URL template; no tile is fetched)
package com.esri.arcgisruntime.layers;

import java.util.List;

public final class WebTiledLayer extends Layer {
  public final String mTemplateUri;
  public final List<String> mSubDomains;

  public WebTiledLayer(String templateUri, List<String> subDomains) {
    super(null);
    mTemplateUri = templateUri;
    mSubDomains = subDomains;
  }
}
