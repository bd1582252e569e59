// Stand-in for EaseIMKit's map picker (needs the Baidu map SDK): answers with the device's last known location.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Locale;

public class EaseBaiduMapActivity extends Activity {
    public static void actionStartForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), EaseBaiduMapActivity.class), requestCode);
    }

    // No map to pick on: the last known location is the answer, none cancels.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationManager manager = getSystemService(LocationManager.class);
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                setResult(RESULT_OK, new Intent().putExtra("latitude", location.getLatitude()).putExtra("longitude", location.getLongitude())
                        .putExtra("address", String.format(Locale.US, "%.6f,%.6f", location.getLatitude(), location.getLongitude())));
                break;
            }
        }
        finish();
    }
}
