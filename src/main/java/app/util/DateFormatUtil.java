/*
 * Converts between millisecond times and Chinese-locale text and measures elapsed spans; every
 * formatter is created per call, so no formatter state is shared between threads.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Server time text ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd") to milliseconds; 0 when it can't be read.
     */
    public static long toMillis(String text) {
        if (text == null) return 0;
        try {
            // Text longer than 10 characters is parsed with the date-and-time pattern, shorter
            // text as a bare date.
            return new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatDuration(long millis) {
        // Negative spans clamp to 0 and seconds are cut off; 90,061,000 ms is 1501 minutes, giving
        // days 1, hours 1, minutes 1 and "1天1小时1分钟", while 3,000,000 ms gives only "50分钟".
        long minutes = Math.max(0, millis) / 60000;
        long days = minutes / 1440, hours = minutes % 1440 / 60;
        return (days > 0 ? days + "天" : "") + (days > 0 || hours > 0 ? hours + "小时" : "") + minutes % 60 + "分钟";
    }

    /**
     * True once more than the given number of days has passed since the stored start time;
     * false while no start time is stored.
     */
    public static boolean isTimeExceeded(String startMillis, String nowMillis, long days) {
        try {
            // A null or non-numeric text throws NumberFormatException and yields false; the limit
            // is inclusive, so with days 3 a gap of exactly 259,200,000 ms already counts.
            return Long.parseLong(nowMillis) - Long.parseLong(startMillis) >= days * 86400000L;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
