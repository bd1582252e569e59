// Stand-in for the ArcGIS Runtime for Android (not served): multilayer point symbol
package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreMultilayerPointSymbol;

public final class MultilayerPointSymbol extends MarkerSymbol {
  public MultilayerPointSymbol(CoreMultilayerPointSymbol coreSymbol) {
    super(coreSymbol);
  }

  public static MultilayerPointSymbol createFromInternal(CoreMultilayerPointSymbol coreSymbol) {
    return coreSymbol == null ? null : new MultilayerPointSymbol(coreSymbol);
  }
}
