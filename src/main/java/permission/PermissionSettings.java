/*
 * Opens the system's application-details settings screen for this app's own package, and can be
 * called from any kind of context.
 */
package permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

/**
 * Opens the system settings page where the app's permissions are granted by hand.
 */
public class PermissionSettings {
    public static void openSettings(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        // Without this flag, a Context that is not an Activity, such as the application, could not
        // start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
