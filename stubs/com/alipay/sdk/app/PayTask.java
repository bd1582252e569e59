// Stand-in for the Alipay SDK's PayTask (a billing service): served, but it calls Alipay's servers, which no
// run here may reach. It answers unpaid ("6001", cancelled); only a test's own call makes the next answer paid,
// and then, as Alipay's servers do, it sends the payment notice to the order's notify_url.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    private static volatile String nextStatus;

    /** For tests only: the next payV2 answers with this result status ("9000" = paid). */
    public static void answerNextWith(String resultStatus) {
        nextStatus = resultStatus;
    }

    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // With no answerNextWith call this returns 6001 at once, without the payment screen or
        // network exchange of the real PayTask.
        String status = nextStatus == null ? "6001" : nextStatus;
        nextStatus = null;
        if ("9000".equals(status)) {
            notifyPaid(URLDecoder.decode(orderInfo, StandardCharsets.UTF_8));
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        result.put("result", "9000".equals(status) ? orderInfo : "");
        return result;
    }

    private static void notifyPaid(String order) {
        Matcher url = Pattern.compile("notify_url=([^&]+)").matcher(order);
        Matcher no = Pattern.compile("\"out_(?:trade|order)_no\":\"([^\"]+)\"").matcher(order);
        if (!url.find() || !no.find() || !url.group(1).startsWith("http://127.0.0.1:")) return;
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(url.group(1)).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(("trade_status=TRADE_SUCCESS&out_trade_no=" + no.group(1)).getBytes(StandardCharsets.UTF_8));
            }
            http.getResponseCode();
            http.disconnect();
        } catch (IOException ignored) {
        }
    }
}
