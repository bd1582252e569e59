/*
 * Shows short, centred toasts with a custom layout, using the application context from MyApp so
 * callers need no context. Every public show variant funnels into showWithThrottle, which keeps
 * the static lastMessage and lastToastTime across calls to drop a toast that arrives within a
 * second of the last recorded time.
 */
package app.util;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.R;

public class ToastUtils {
    public static String lastMessage = "";
    public static long lastToastTime;
    public static final int MIN_INTERVAL_MS = 1000;

    public static void showResource(int stringResId) {
        // Resource ids are positive, so zero or a negative value means there is no string to show.
        if (stringResId < 1) {
            return;
        }
        Resources resources = MyApp.getInstance().getApplicationContext().getResources();
        String value = resources.getString(stringResId);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        show(value);
    }

    public static void show(String message) {
        showWithThrottle(message);
    }

    public static void showWithThrottle(String message) {
        long now = System.currentTimeMillis();
        // Within the window, a repeat of the last message moves the window forward, while a
        // different message is simply dropped. For example, "A" is shown at 0 ms, "A" at 800 is
        // dropped and moves the time to 800, "B" at 1500 is dropped without moving it, and "B" at
        // 1800 is shown.
        if (now - lastToastTime < MIN_INTERVAL_MS) {
            if (TextUtils.equals(lastMessage, message)) {
                lastToastTime = now;
            }
            return;
        }

        lastToastTime = now;
        lastMessage = message;
        Toast toast = new Toast(MyApp.getInstance().getApplicationContext());
        View view = LayoutInflater.from(MyApp.getInstance().getApplicationContext()).inflate(R.layout.dialog_toastview, null);
        ((TextView) view.findViewById(R.id.tvShow)).setText(message);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showError(String message) {
        show(message);
    }

    public static void showTip(String message) {
        show(message);
    }
}
