/*
 * Runtime permission requests that all go through one private request method. Each public method
 * picks the permission names, an optional denied-message string resource (0 for none) and a
 * callback. request first checks which permissions are still missing. If none are, it answers
 * synchronously. Otherwise it adds a RequestFragment with no view, which asks in onStart, splits
 * the answer in onRequestPermissionsResult, removes itself and then calls back.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests: the callback hears at once when every permission is already granted,
 * else after the user answers the system dialog (through a headless fragment of the activity).
 */
public class PermissionUtil {
    /**
     * Fine and coarse location are asked for together, just as STORAGE pairs read and write.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void requestPhoneState(Activity activity, PermissionCallback callback) {
        request(activity, 0, callback, Manifest.permission.READ_PHONE_STATE);
    }

    public static void requestStoragePermission(Activity activity, PermissionCallback callback) {
        request(activity, 0, callback, STORAGE);
    }

    public static void requestStoragePermission(Activity activity, int deniedMsg, PermissionCallback callback) {
        request(activity, deniedMsg, callback, STORAGE);
    }

    public static void requestOtherPermissions(Activity activity, PermissionCallback callback) {
        request(activity, 0, callback, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    public static void requestLocationPermission(Activity activity, PermissionCallback callback) {
        request(activity, 0, callback, LOCATION);
    }

    public static void requestLocationPermission(Activity activity, int deniedMsg, PermissionCallback callback) {
        request(activity, deniedMsg, callback, LOCATION);
    }

    public static void requestCameraPermission(Activity activity, int deniedMsg, PermissionCallback callback) {
        request(activity, deniedMsg, callback, Manifest.permission.CAMERA);
    }

    public static void requestRecordPermission(Activity activity, PermissionCallback callback) {
        request(activity, 0, callback, Manifest.permission.RECORD_AUDIO);
    }

    public static void requestCallPermission(Activity activity, PermissionCallback callback) {
        request(activity, 0, callback, Manifest.permission.CALL_PHONE);
    }

    /**
     * deniedMsg is a string resource id, and 0 means no toast on refusal. Only permissions that
     * are not yet granted go to the system dialog.
     */
    private static void request(Activity activity, int deniedMsg, PermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // The synchronous path reports every requested permission, while the fragment path
            // reports only the ones it asked for. With fine location already granted and coarse
            // then allowed, onGranted receives just coarse.
            callback.onGranted(Arrays.asList(permissions));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.deniedMsg = deniedMsg;
        fragment.callback = callback;
        // commitAllowingStateLoss keeps the commit from throwing when the activity has already
        // saved its state.
        activity.getFragmentManager().beginTransaction().add(fragment, "permission").commitAllowingStateLoss();
    }

    /**
     * request sets these fields before adding the fragment. A fragment that the system recreates
     * through its default constructor has them unset, which is why onStart checks for null.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        int deniedMsg;
        PermissionCallback callback;

        @Override
        public void onStart() {
            super.onStart();
            if (permissions != null) {
                // The result handler does not check request code 1, since each fragment makes only
                // one request.
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
            for (int i = 0; i < perms.length; i++) {
                (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(perms[i]);
            }
            // Cleared so that a later onStart, for example when the activity returns to the
            // foreground, does not ask again while the removal is pending.
            permissions = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A single refusal sends the answer to onDenied with only the refused names, so the
            // granted half of a mixed answer is not reported.
            if (denied.isEmpty()) {
                callback.onGranted(granted);
            } else {
                if (deniedMsg != 0) {
                    Toast.makeText(getActivity(), deniedMsg, Toast.LENGTH_SHORT).show();
                }
                callback.onDenied(denied);
            }
        }
    }
}
