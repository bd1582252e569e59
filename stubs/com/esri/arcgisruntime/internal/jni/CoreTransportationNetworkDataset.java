// Stand-in for the ArcGIS Runtime for Android (not served): native network dataset core
package com.esri.arcgisruntime.internal.jni;

public class CoreTransportationNetworkDataset {
  public long handle;
}
