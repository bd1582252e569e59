// Stand-in for the ArcGIS Runtime for Android (not served): transportation network dataset
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreTransportationNetworkDataset;

public final class TransportationNetworkDataset {
  public final CoreTransportationNetworkDataset mCoreDataset;

  public TransportationNetworkDataset(CoreTransportationNetworkDataset coreDataset) {
    mCoreDataset = coreDataset;
  }

  public static TransportationNetworkDataset createFromInternal(CoreTransportationNetworkDataset coreDataset) {
    return coreDataset == null ? null : new TransportationNetworkDataset(coreDataset);
  }

  public CoreTransportationNetworkDataset getInternal() {
    return mCoreDataset;
  }
}
