// Stand-in for the ArcGIS Runtime for Android (not served): OGC info conversion
package com.esri.arcgisruntime.impl.util;

import com.esri.arcgisruntime.internal.jni.CoreArray;
import com.esri.arcgisruntime.layers.OgcFeatureCollectionInfo;
import java.util.List;

public final class OgcInfoConverter {
  public static List<OgcFeatureCollectionInfo> toFeatureCollectionInfos(CoreArray infos) {
    return new CoreArrayList<>(infos);
  }
}
