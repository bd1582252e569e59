/*
 * Sets one activity's status bar colour and whether its icons are dark, by writing to that
 * activity's window. Each method changes only its own flags, so they can be called in either
 * order.
 */
package util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar colour and icon tone of one activity.
 */
public class StatusBarHelper {
    private final Activity activity;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * light: dark icons for a light status bar.
     */
    public void setLightStatusBar(boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Setting or masking just this bit keeps any other system UI flags already set on the
        // decor view.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void setStatusBarColor(int colorRes) {
        Window window = activity.getWindow();
        // The window paints the status bar colour only when it draws system bar backgrounds and
        // the bar is not translucent, so setStatusBarColor needs both flag changes.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorRes is a colour resource id, resolved against the activity's theme.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
