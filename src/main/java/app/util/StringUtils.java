/*
 * Static string helpers for regex validation, JSON extraction and checks, turning a payment
 * parameter string into a PayBean, and version comparison. They also cover joining and splitting,
 * degree-minute-second conversion, asset reading and click throttling. Most methods keep no state.
 * isFastClick is the exception: it shares the static lastClickTime with every caller.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lorrivia.rentrentbike.bean.PayBean;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils {

    public static boolean isIdentifier(String identifier) {
        // The string must start with a letter and then hold only letters, digits or underscores.
        // "a_1" matches, while "1a" and "" do not, and the pattern is compiled on each call.
        String expression = "^[a-zA-Z][a-zA-Z0-9_]*$";
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(identifier);
        return matcher.matches();
    }

    //验证手机号
    public static boolean isPhoneNumber(final String pPhoneNo) {
        // The number must be eleven digits: a 1, then 1 to 9, then nine more. 13800000000 passes
        // and 10800000000 fails.
        return !TextUtils.isEmpty(pPhoneNo) && pPhoneNo.matches("[1][123456789]\\d{9}");
    }

    public static boolean isValidPassword(String password) {
        // The lookaheads reject all-digit and all-letter input, so only 8 to 16 letters or digits
        // containing both kinds pass. "abc12345" passes, "12345678" fails, and any "_" fails the
        // character class.
        String expression = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(password);
        if (!matcher.find()) {
            return false;
        }
        return true;
    }

    public static String[] splitComma(String str) {
        // String.split drops trailing empty strings, so "a,b," gives [a, b].
        return str.split(",");
    }

    /**
     * @desc parse the json array
     * @return the json objects of the array
     */
    public synchronized static List<JSONObject> parseJsonObjects(String jsonStr) {
        // Only the text from the first [ to the last ] is parsed, so {"data":[...]} still yields
        // the inner objects. A parse error or a non-object element is logged, and the objects
        // already added are returned.
        String json = extractJsonArray(jsonStr);
        List<JSONObject> jsonObjs = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);

            for (int i = 0; i < array.length(); i++) {
                JSONObject jobj = array.getJSONObject(i);
                if (jobj != null) {
                    jsonObjs.add(jobj);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObjs;
    }

    /**
     * @desc extract the json array part of a string, or an empty string if there is none
     */
    public synchronized static String extractJsonArray(String source) {
        int start = source.indexOf("[");
        int end = source.lastIndexOf("]");
        String result = "";
        // end > start also rejects a ] that comes before the first [, so "]x[" gives "".
        if (start != -1 && end > start) {
            result = source.substring(start, end + 1);
        }
        return result;
    }
    public static boolean isEmail(String email) {
        String regex = "^[A-Za-z0-9_\\.-\\u4e00-\\u9fa5]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9\\u4e00-\\u9fa5_-]+)+$";
        return Pattern.compile(regex).matcher(email).matches();
    }

    public static boolean isEmpty(String str) {
        if (str == null || str.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Anything Gson's parser accepts counts, including bare values such as 12, not only objects
     * and arrays.
     */
    public static boolean isJson(String content) {
        try {
            JsonParser jsonParser = new JsonParser();
            jsonParser.parse(content);
            return true;
        } catch (JsonParseException e) {
            return false;
        }
    }
    public static int getByteLength(String str) {
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            if ((str.substring(i, i + 1).matches("[\u0391-\uffe5]"))) {
                length += 2;
            } else {
                length += 1;
            }
        }
        return length;
    }

    public static String getLastFourDigits(String bankNumber) {
        if (TextUtils.isEmpty(bankNumber)) {
            return "";
        }
        // For "6222021234" this gives "-1234". The input needs at least four characters so that
        // the substring start is not negative.
        return "-" + bankNumber.substring(bankNumber.length() - 4, bankNumber.length());
    }

    public static PayBean parsePayParams(String params) {
        Map<String, String> map = new HashMap<>();
        String str = params;
        while (!StringUtils.isEmpty(str)) {
            String key;
            String value;
            // Pairs are taken one at a time up to each &, and the pair starting with sign= is kept
            // whole as the last pair. For "app_id=1&method=x&sign=a&b", the sign is "a&b". Every
            // earlier pair must end with & and contain =.
            if (!str.startsWith("sign=")) {
                key = str.substring(0, str.indexOf("&"));
                value = str.substring(str.indexOf("&") + 1, str.length());
            } else {
                key = str;
                value = "";
            }
            str = value;
            // The split is at the first =, so a value that itself contains = stays intact.
            map.put(key.substring(0, key.indexOf("=")), key.substring(key.indexOf("=") + 1, key.length()));
        }
        PayBean payBean = new PayBean();
        // String.valueOf turns a missing app_id into the text "null", while the other fields stay
        // null when absent.
        payBean.setAppId(String.valueOf(map.get("app_id")));
        payBean.setCharset(map.get("charset"));
        payBean.setFormat(map.get("format"));
        payBean.setMethod(map.get("method"));
        payBean.setSignType(map.get("sign_type"));
        payBean.setVersion(map.get("version"));
        payBean.setSign(map.get("sign"));
        payBean.setTimestamp(map.get("timestamp"));
        payBean.setNotifyUrl(map.get("notify_url"));
        // biz_content is URL-decoded before Gson maps it onto PayBean.BizContent. If it is absent,
        // urlDecode gives "" and Gson returns null.
        payBean.setBizContent(new Gson().fromJson(StringUtils.urlDecode(map.get("biz_content")), PayBean.BizContent.class));
        return payBean;
    }

    public static List<String> splitToList(String src) {
        if (TextUtils.isEmpty(src)) {
            // Null or empty input returns null rather than an empty list. Otherwise blank pieces
            // are dropped and duplicates are kept once in first-seen order, so "a,,b,a" gives [a,
            // b].
            return null;
        }
        List<String> list = new ArrayList<>();
        if (!src.contains(",")) {
            list.add(src);
            return list;
        }
        String[] split = src.split(",");
        for (String s : split) {
            if (!TextUtils.isEmpty(s)) {
                if (!list.contains(s)) {
                    list.add(s);
                }
            }
        }

        return list;
    }

    public static String urlDecode(String url) {
        if (url == null || url.equals("")) {
            return "";
        }

        try {
            String tmp = new String(url.getBytes(), "UTF-8");
            // URLDecoder also turns + into a space, so "a+b%3D" becomes "a b=".
            return URLDecoder.decode(tmp, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * "30°15'36\"" gives 30 + 0.250000 + 0.010000 = "30.260000", and each division rounds HALF_UP
     * to six places. Input without ° is returned trimmed, and null or empty input is returned as
     * it came.
     */
    public static String dmsToDecimal(String exif) {
        if (!StringUtils.isEmpty(exif)) {
            exif = exif.trim();
            BigDecimal bigDecimal = BigDecimal.ZERO;
            if (-1 != exif.indexOf("\u00A0")) {
                // Everything up to and including the first non-breaking space is dropped.
                exif = exif.substring(exif.indexOf("\u00A0") + 1);
            }
            if (-1 != exif.indexOf("°")) {
                String dd = exif.substring(0, exif.indexOf("°"));
                bigDecimal = bigDecimal.add(new BigDecimal(dd));
                if (-1 != exif.indexOf("'")) {
                    String afterDegree = exif.substring(exif.indexOf("°") + 1);
                    String mm = afterDegree.substring(0, afterDegree.indexOf("'"));
                    bigDecimal = bigDecimal.add(new BigDecimal(mm).divide(new BigDecimal(60), 6, BigDecimal.ROUND_HALF_UP));
                    if (-1 != exif.indexOf("\"")) {
                        String afterMinute = afterDegree.substring(afterDegree.indexOf("'") + 1);
                        String ss = afterMinute.substring(0, afterMinute.indexOf("\""));
                        bigDecimal = bigDecimal.add(new BigDecimal(ss).divide(new BigDecimal(60), 6, BigDecimal.ROUND_HALF_UP).divide(new BigDecimal(60), 6, BigDecimal.ROUND_HALF_UP));
                    }

                }
                exif = bigDecimal.toString();
            }
        }
        return exif;
    }

    public static <T> String toJson2(Map<String, T> map) {
        return new Gson().toJson(map);
    }

    public static String mapToJson(Map<String, Object> hashMap) {
        JSONObject jsonbject = new JSONObject(hashMap);
        return jsonbject.toString();
    }

    /**
     * The result's sign gives the order, and its size means nothing. "1.10" vs "1.9" is positive,
     * while "1.2" vs "1.2.0" gives -1 from the part counts. Parts of equal length compare as
     * strings, and a null argument gives 0.
     */
    public static int compareVersion(String version1, String version2) {
        if (version1 == null || version2 == null) return 0;
        int result = 0;
        String[] inputVersionSplits = version1.split("\\.");
        String[] currentVersionSplits = version2.split("\\.");

        int minIndex = Math.min(inputVersionSplits.length, currentVersionSplits.length);

        for (int i = 0; i < minIndex; i++) {
            // a part with more digits is the greater one
            result = inputVersionSplits[i].length() - currentVersionSplits[i].length();
            if (result != 0) {
                break;
            }
            result = inputVersionSplits[i].compareTo(currentVersionSplits[i]);
            if (result != 0) {
                break;
            }
        }
        return 0 == result ? inputVersionSplits.length - currentVersionSplits.length : result;

    }

    public static String joinWithSeparator(List list, char separate) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (!ListUtils.isEmpty(list)) {
                sb.append(list.get(i));
                sb.append(separate);
            }
        }
        if (sb.length() == 0) {
            return "";
        }
        // This drops the separator appended after the last element, so [a, b] with ',' gives
        // "a,b".
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    public static String joinList(List list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (!ListUtils.isEmpty(list)) {
                // Elements are joined with no separator, so [a, b] gives "ab".
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }

    public static String substringAfterLast(String fileName, String str) {
        // The cut is one past where the last str begins: ("a.b.png", ".") gives "png". An absent
        // str gives index -1 + 1, which returns the whole string.
        return fileName.substring(fileName.lastIndexOf(str) + 1, fileName.length());
    }
    /**
     * 格式化BigDecimal小数位数
     */
    public static String formatDecimal(BigDecimal number, int scale) {
        String aDefault = "--";
        if (number == null) {
            return aDefault;
        }
        try {
            // For example, 2.345 at scale 2 gives "2.35", and toPlainString writes 1E+3 at scale 0
            // as "1000".
            return number.setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
            return aDefault;
        }
    }

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        // A fast call does not move lastClickTime, so the window runs from the last call that
        // returned false. Calls at 0, 600 and 1100 ms return false, true, false, and a clock that
        // steps back counts as slow.
        if (0 < timeInterval && timeInterval < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * One shared value means a click on any view throttles clicks on every other view.
     */
    public static long lastClickTime;

    public static byte[] readAssetBytes(Context context, String filename) {
        AssetManager assetManager = context.getAssets();
        byte[] bytes = null;
        InputStream inputStream;
        try {
            inputStream = assetManager.open(filename);
            if (inputStream == null) return null;
        } catch (IOException e) {
            e.printStackTrace();
            // A failure to open is logged and returns null, while a read failure returns null
            // without logging.
            return null;
        }
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(inputStream);
            bytes = new byte[bis.available()];
            bis.read(bytes);
        } catch (IOException e) {
            return null;
        } finally {
            if (bis != null) {
                try {
                    // Closing the buffered stream also closes the asset stream it wraps.
                    bis.close();
                } catch (Exception e) {
                    // Do nothing
                }
            }
        }
        return bytes;
    }

    public static String ellipsize(String str, final int num) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else if (str.length() <= num) {
            return str;
        }
        // Longer input keeps num characters plus "...", so ("abcdef", 3) gives "abc...", which is
        // num + 3 characters.
        return new StringBuilder(str).substring(0, num) + "...";
    }
}
