/*
 * Checks text formats with regular expressions and adds a weighted checksum for ID card numbers;
 * the mobile check is handed to StringUtils.isPhoneNumber.
 */
package app.util;

import java.util.regex.Pattern;

/**
 * Format checks for licence plates, mobile numbers and ID card numbers.
 */
public class PlateNumberValidator {
    private static final Pattern PLATE = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-HJ-NP-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警]$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    public static boolean isValid(String plate) {
        return plate != null && PLATE.matcher(plate.toUpperCase()).matches();
    }

    public static boolean isMobileNumber(String number) {
        return StringUtils.isPhoneNumber(number);
    }

    public static boolean isValidIdCard(String idCard) {
        if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight; the sum mod 11 (0 to 10)
        // indexes ID_CHECK, so a remainder of 2 requires a final X or x.
        return ID_CHECK.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }
}
