// Stand-in for the ArcGIS Runtime for Android (not served): marker symbol
package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreSymbol;

public class MarkerSymbol {
  public final CoreSymbol mCoreSymbol;

  public MarkerSymbol(CoreSymbol coreSymbol) {
    mCoreSymbol = coreSymbol;
  }
}
