// Stand-in for the ArcGIS Runtime for Android (not served): iBeacon readings from Bluetooth LE scans
package com.esri.arcgisruntime.impl.location.sensors;

import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import java.util.Calendar;

public class RadioProvider extends ScanCallback {
  public interface BeaconListener {
    void onBeaconReading(Calendar timestamp, String beaconId, int rssi);
  }

  public final BluetoothManager mBluetoothManager;
  public final BeaconListener mListener;

  public RadioProvider(Context context, BeaconListener listener) {
    mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    mListener = listener;
  }

  public void start() {
    mBluetoothManager.getAdapter().getBluetoothLeScanner().startScan(this);
  }

  public void stop() {
    BluetoothLeScanner scanner = mBluetoothManager.getAdapter().getBluetoothLeScanner();
    if (scanner != null) {
      scanner.stopScan(this);
    }
  }

  @Override
  public void onScanResult(int callbackType, ScanResult result) {
    byte[] data = result.getScanRecord() == null ? null : result.getScanRecord().getManufacturerSpecificData(0x004C);
    if (data != null && data.length >= 22 && data[0] == 0x02 && data[1] == 0x15) {
      StringBuilder id = new StringBuilder();
      for (int i = 2; i < 22; i++) {
        id.append(String.format("%02x", data[i]));
      }
      mListener.onBeaconReading(Calendar.getInstance(), id.toString(), result.getRssi());
    }
  }
}
