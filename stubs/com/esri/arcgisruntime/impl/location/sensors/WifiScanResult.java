// Stand-in for the ArcGIS Runtime for Android (not served): one Wi-Fi scan entry
package com.esri.arcgisruntime.impl.location.sensors;

public final class WifiScanResult {
  public final String mBssid;
  public final int mRssi;

  public WifiScanResult(String bssid, int rssi) {
    mBssid = bssid;
    mRssi = rssi;
  }
}
