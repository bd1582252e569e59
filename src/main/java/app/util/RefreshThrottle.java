/*
 * Rate-limits refreshes by comparing the current time with a timestamp kept in preferences through
 * PrefsUtils. A true result also stores the current time, so each call both checks the interval
 * and starts the next one.
 */
package app.util;

import android.content.Context;

public class RefreshThrottle {


    public static final String LOCATION_TIME_KEY = "Location_Time";

    public static boolean shouldRefreshLocation(Context context) {
        long currentTime = System.currentTimeMillis();
        Object lastValue = PrefsUtils.getPref(context, LOCATION_TIME_KEY, 0L);
        long lastUpdateTime = lastValue != null ? (Long) lastValue : 0L;

        // 30 minutes is 1,800,000 ms; with no stored time the default of 0 makes the first call
        // return true.
        if (currentTime - lastUpdateTime >= 30 * 60 * 1000) {
            PrefsUtils.putPref(context, LOCATION_TIME_KEY, System.currentTimeMillis());
            return true;
        }
        return false;
    }

    public static boolean shouldRefreshDaily(Context context, String timeKey) {
        long currentTime = System.currentTimeMillis();
        Object lastValue = PrefsUtils.getPref(context, timeKey, 0L);
        long lastUpdateTime = lastValue != null ? (Long) lastValue : 0L;

        // 24 hours is 86,400,000 ms; timeKey lets each caller keep its own daily timestamp.
        if (currentTime - lastUpdateTime >= 24 * 60 * 60 * 1000) {
            PrefsUtils.putPref(context, timeKey, System.currentTimeMillis());
            return true;
        }
        return false;
    }
}
