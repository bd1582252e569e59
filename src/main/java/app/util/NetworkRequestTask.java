/*
 * Performs one HTTP GET on AsyncTask's background thread for the URL passed as the first execute
 * argument, and yields the body text, or null for an empty URL or any IOException.
 */
package app.util;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步发起GET请求，返回响应内容
 */
public class NetworkRequestTask extends AsyncTask<String, Void, String> {
    public static final String TAG = "NetworkRequestAsyncTask";
    public static final String METHOD_GET = "GET";
    /**
     * Both timeouts are 15000 ms, so a stalled connect or read fails the request after about 15 s.
     */
    public static final int READ_TIMEOUT = 15000;
    public static final int CONNECT_TIMEOUT = 15000;

    @Override
    public String doInBackground(String... params) {
        String url = params[0];
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            // A malformed URL throws MalformedURLException, which is an IOException, so it also
            // ends in null; an error status of 400 or above makes getInputStream throw and
            // likewise returns null.
            URL mURL = new URL(url);
            connection = (HttpURLConnection) mURL.openConnection();
            connection.setRequestMethod(METHOD_GET);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.connect();
            InputStream in = connection.getInputStream();
            InputStreamReader reader1 = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(reader1);
            StringBuilder builder = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so a multi-line body comes back joined into one
                // line.
                builder.append(line);
            }
            reader.close();
            reader1.close();
            return builder.toString();
        } catch (IOException e) {
            // 请求失败时返回null
        }
        return null;
    }
}
