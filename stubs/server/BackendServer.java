// Stand-in for the app's backend server and the outside hosts it reaches (not served): one local HTTP
// server with the app API (app/, see AppApi), the web pages, the image host (image/), WeChat sign-in
// (sns/), Tianditu's reverse geocoder (geocoder) and a Qiniu-style form upload (POST /).
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static server.AppApi.num;
import static server.AppApi.obj;

public class BackendServer {
    static final String BUCKET = "rentrent", ACCESS_KEY = "localak";
    static final Map<String, String> PAGES = Map.of("/Agreement.html", "User Agreement", "/AboutUs.html", "About Us",
            "/Contract.html", "Rental Contract", "/Answer.html", "Questions and Answers", "/Privacy.html", "Privacy Policy");
    static final Pattern PART_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    final HttpServer http;
    final ExecutorService pool = Executors.newCachedThreadPool();
    final AppApi api = new AppApi(this);
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> wxTokens = new HashMap<>();
    final byte[] secret = AppApi.hex().getBytes(UTF_8);

    BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String root() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued (also printed on the console). */
    public synchronized String lastSmsCode() {
        return api.lastSms;
    }

    /** A payment notice: the unpaid order becomes paid. */
    public synchronized void markPaid(String orderNo) {
        api.markPaid(orderNo);
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + s.root());
        Thread.currentThread().join();
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), type = "application/json;charset=utf-8", reply;
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            int status = 200;
            synchronized (this) {
                if (path.startsWith("/app/")) {
                    String token = ex.getRequestHeaders().getFirst("access_token");
                    if (token == null || token.isEmpty()) token = ex.getRequestHeaders().getFirst("Authorization");
                    reply = api.call(path.substring(5), token, q, new String(body, UTF_8)).toString();
                } else if (path.startsWith("/image/")) {
                    byte[] b = uploads.get(path.substring(path.lastIndexOf("/image/") + 7).replaceAll("/+", "/").replaceFirst("^/", ""));
                    String t = path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
                    send(ex, b == null ? 404 : 200, t, b == null ? new byte[0] : b);
                    return;
                } else if (path.equals("/sns/oauth2/access_token")) {
                    reply = wxAccessToken(q.get("code")).toString();
                } else if (path.equals("/sns/userinfo")) {
                    reply = wxUserInfo(q.get("access_token"), q.get("openid")).toString();
                } else if (path.equals("/alipay/notify")) { // Alipay's payment notice for an order it has paid
                    api.markPaid(query(new String(body, UTF_8)).get("out_trade_no"));
                    type = "text/plain";
                    reply = "success";
                } else if (path.equals("/geocoder")) {
                    reply = geocode(AppApi.parse(q.get("postStr"))).toString();
                } else if (path.equals("/v2/query")) { // Qiniu's zone query (Config.preQueryHost): uploads come here
                    JsonObject hosts = obj("main", new String[]{"127.0.0.1"}, "backup", new String[0]);
                    reply = obj("ttl", 86400, "up", obj("acc", hosts, "src", hosts, "old_acc", hosts, "old_src", hosts)).toString();
                } else if (PAGES.containsKey(path)) {
                    type = "text/html;charset=utf-8";
                    String t = PAGES.get(path);
                    reply = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t
                            + "</h1><p>" + t + " of the bike rental service.</p></body></html>";
                } else if (path.equals("/") && ex.getRequestMethod().equals("POST")) {
                    JsonObject r = upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
                    status = r.has("error") ? 401 : 200;
                    ex.getResponseHeaders().set("X-Reqid", AppApi.hex());
                    reply = r.toString();
                } else {
                    status = 404;
                    reply = obj("error", "not found").toString();
                }
            }
            send(ex, status, type, reply.getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    // WeChat: the same auth code always gives the same openid.
    JsonObject wxAccessToken(String code) {
        if (code == null || code.isEmpty()) return obj("errcode", 40029, "errmsg", "invalid code");
        // Unlike WeChat, where an auth code is single-use and expires within minutes, any
        // non-empty code is accepted here any number of times. The access token stays in wxTokens
        // until the server stops, although expires_in says 7200 seconds.
        String openid = "o" + sha("code" + code).substring(0, 27), at = AppApi.hex();
        wxTokens.put(at, openid);
        return obj("access_token", at, "expires_in", 7200, "refresh_token", AppApi.hex(), "openid", openid,
                "scope", "snsapi_userinfo", "unionid", "u" + sha("union" + openid).substring(0, 27));
    }

    JsonObject wxUserInfo(String at, String openid) {
        if (openid == null || !openid.equals(wxTokens.get(at))) return obj("errcode", 40001, "errmsg", "invalid credential");
        String key = "wx/" + openid + ".png";
        uploads.computeIfAbsent(key, k -> avatar(openid));
        return obj("openid", openid, "nickname", "wx_" + openid.substring(1, 7), "sex", 1, "province", "Zhejiang",
                "city", "Hangzhou", "headimgurl", root() + "image/" + key, "language", "zh_CN",
                "unionid", "u" + sha("union" + openid).substring(0, 27), "privilege", new String[0]);
    }

    static byte[] avatar(String seed) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(seed.hashCode() | 0x404040).getRGB();
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", o);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return o.toByteArray();
    }

    // Tianditu reverse geocoding: names made from the coordinates' grid cells.
    static JsonObject geocode(JsonObject p) {
        if (!p.has("lon") || !p.has("lat")) return obj("msg", "postStr needs lon and lat", "status", "1");
        double lon = num(p, "lon"), lat = num(p, "lat");
        String province = "Province " + (int) Math.floor(lat / 3) + "-" + (int) Math.floor(lon / 3),
                city = "City " + (int) Math.floor(lat) + "-" + (int) Math.floor(lon),
                county = "District " + (int) Math.floor(lat * 10) + "-" + (int) Math.floor(lon * 10),
                road = "Road " + (Math.floorMod((int) Math.floor(lon * 100), 100) + 1),
                address = "No. " + (Math.floorMod((int) Math.floor(lat * 1000), 100) + 1) + " " + road;
        JsonObject c = obj("address", address, "address_distince", 0, "address_position", "", "city", city, "county", county,
                "poi", address, "poi_distince", 0, "poi_position", "", "province", province, "road", road, "road_distince", 0);
        return obj("result", obj("formatted_address", province + " " + city + " " + county + " " + address,
                "location", obj("lon", lon, "lat", lat), "addressComponent", c), "msg", "ok", "status", "0");
    }

    // Qiniu upload token: accessKey:urlsafeBase64(hmacSha1(encodedPolicy)):encodedPolicy
    String uploadToken() {
        String policy = Base64.getUrlEncoder().encodeToString(
                obj("scope", BUCKET, "deadline", System.currentTimeMillis() / 1000 + 3600).toString().getBytes(UTF_8));
        return ACCESS_KEY + ":" + sign(policy) + ":" + policy;
    }

    String sign(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(s.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject upload(String contentType, byte[] body) {
        Map<String, byte[]> f = multipart(contentType, body);
        String token = f.containsKey("token") ? new String(f.get("token"), UTF_8) : "";
        String key = f.containsKey("key") ? new String(f.get("key"), UTF_8) : null;
        String[] t = token.split(":");
        if (t.length != 3 || !t[0].equals(ACCESS_KEY) || !t[1].equals(sign(t[2]))) return obj("error", "bad token");
        JsonObject policy = AppApi.parse(new String(Base64.getUrlDecoder().decode(t[2]), UTF_8));
        String scope = AppApi.str(policy, "scope");
        if (num(policy, "deadline") * 1000 < System.currentTimeMillis()) return obj("error", "expired token");
        if (!scope.equals(BUCKET) && !scope.equals(BUCKET + ":" + key)) return obj("error", "scope mismatch");
        byte[] file = f.get("file");
        if (file == null || file.length == 0) return obj("error", "file is empty");
        String hash;
        try {
            // Qiniu hashes a file over 4 MB block by block with a 0x96 prefix. This code always
            // hashes the whole file once behind 0x16, so for large files the hash differs from
            // Qiniu's.
            byte[] d = MessageDigest.getInstance("SHA-1").digest(file), e = new byte[21];
            e[0] = 0x16;
            System.arraycopy(d, 0, e, 1, 20);
            hash = Base64.getUrlEncoder().encodeToString(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (key == null) key = hash;
        // With a scope of only the bucket, Qiniu refuses to overwrite an existing key. Here put
        // always replaces the stored file, whichever scope the token holds.
        uploads.put(key, file);
        return obj("hash", hash, "key", key);
    }

    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> m = new HashMap<>();
        int i = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (i < 0) return m;
        String boundary = "--" + contentType.substring(i + 9).split(";")[0].replace("\"", "").trim();
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = PART_NAME.matcher(part);
            if (h < 0 || !n.find() || n.start() > h || !part.endsWith("\r\n")) continue;
            m.put(n.group(1), part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1));
        }
        return m;
    }

    static String sha(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
