// Stand-in for the ArcGIS Runtime for Android (not served): Wi-Fi scans from Android's Wi-Fi manager
package com.esri.arcgisruntime.impl.location.sensors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WifiProvider extends BroadcastReceiver {
  public interface ScanListener {
    void onScanResults(Calendar timestamp, List<WifiScanResult> results);
  }

  public final Context mContext;
  public final WifiManager mWifiManager;
  public final ScanListener mListener;

  public WifiProvider(Context context, ScanListener listener) {
    mContext = context;
    mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    mListener = listener;
  }

  public void start() {
    mContext.registerReceiver(this, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    mWifiManager.startScan();
  }

  public void stop() {
    mContext.unregisterReceiver(this);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    List<WifiScanResult> results = new ArrayList<>();
    for (ScanResult r : mWifiManager.getScanResults()) {
      results.add(new WifiScanResult(r.BSSID, r.level));
    }
    mListener.onScanResults(Calendar.getInstance(), results);
  }
}
