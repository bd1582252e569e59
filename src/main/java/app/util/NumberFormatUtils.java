/*
 * Formats a double with at most two decimals and no trailing zeros, e.g. 2.50 becomes 2.5.
 */
package app.util;

import java.text.DecimalFormat;

public class NumberFormatUtils {
    public static String formatDecimal(double number) {
        DecimalFormat d = new DecimalFormat("#.##");
        return d.format(number);
    }
}
