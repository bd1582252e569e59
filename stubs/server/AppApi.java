// Stand-in for the app's backend API (not in the repo): the endpoints under BASEURL that RequestApi,
// RetrofitUtil and ImManager call, with users, bikes, orders and the rest kept in memory while it runs.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

class AppApi {
    static final Gson GSON = new Gson();
    static final SecureRandom RND = new SecureRandom();
    static final long DAY = 86_400_000L, SMS_TTL = 300_000L;
    static final int EXPIRES_IN = 2_592_000;
    static final String[] BIKE_TEXT = {"drivingLicPlateNo", "drivingLicModel", "drivingLicIssueDate", "drivingLicRegisterDate",
            "province", "city", "area", "address", "description"};
    static final String[] BIKE_INT = {"capacity", "mileage", "isRent", "isSell"}, BIKE_NUM = {"rent", "cashPledge", "latitude", "longitude"};
    final BackendServer srv;
    int seq;
    String lastSms;
    final Map<Integer, JsonObject> users = new HashMap<>(), idData = new HashMap<>(), licences = new HashMap<>(), im = new HashMap<>();
    final Map<String, Integer> byMobile = new HashMap<>(), byOpenid = new HashMap<>(), tokens = new HashMap<>();
    final Map<String, Long> tokenTime = new HashMap<>(), smsCodes = new HashMap<>();
    final Map<String, String> refresh = new HashMap<>(), bindKeys = new HashMap<>();
    final Map<Integer, JsonObject> bikes = new LinkedHashMap<>();
    final Map<Integer, Set<Integer>> favs = new HashMap<>(), blocked = new HashMap<>();
    final Map<Integer, JsonArray> contacts = new HashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final List<JsonObject> reports = new ArrayList<>(), withdrawals = new ArrayList<>();

    AppApi(BackendServer srv) {
        this.srv = srv;
    }

    JsonObject call(String p, String token, Map<String, String> q, String body) {
        JsonObject b = parse(body);
        switch (p) {
            case "sms/newsendsmscode": {
                String c = String.format("%06d", RND.nextInt(1_000_000));
                smsCodes.put(c, System.currentTimeMillis() + SMS_TTL);
                lastSms = c;
                // The six-digit code goes to standard output, along with the request's type,
                // rather than reaching the phone by SMS, and lastSms keeps the latest one.
                System.out.println("[SMS] code " + c + " (" + q.get("type") + ")");
                return ok(null);
            }
            case "user/login_sms":
            case "user/bind": {
                String m = str(b, "mobile"), key = str(b, "key");
                boolean bind = p.equals("user/bind");
                if (!m.matches("\\d{5,15}")) return err("1", "invalid mobile number");
                if (bind && !bindKeys.containsKey(key)) return err("1", "WeChat bind key unknown or used");
                Long t = smsCodes.get(str(b, "smsCode"));
                if (t == null || t < System.currentTimeMillis()) return err("1", "wrong or expired SMS code");
                smsCodes.remove(str(b, "smsCode"));
                Integer id = byMobile.get(m);
                if (id == null) id = newUser(m);
                if (bind) byOpenid.put(bindKeys.remove(key), id);
                String at = issueToken(id);
                return ok(bind ? bindVo(id, at) : own(id, at));
            }
            case "wechat/auth_login": {
                String openid = srv.wxTokens.get(q.get("access_token"));
                if (openid == null || !openid.equals(q.get("openid"))) return err("401", "WeChat authorization failed");
                Integer id = byOpenid.get(openid);
                if (id != null) return ok(bindVo(id, issueToken(id)));
                String key = hex();
                bindKeys.put(key, openid);
                return obj("code", "402", "msg", "bind", "suc", true, "data", obj("key", key));
            }
        }
        Integer uid = token == null ? null : tokens.get(token);
        JsonObject u = uid == null ? null : users.get(uid);
        if (p.equals("motorbike/list")) return bikeList(b, uid);
        if (p.equals("motorbike/info")) {
            JsonObject m = bikes.get(id(q.get("id")));
            return ok(m == null ? null : bikeView(m, uid, 0, 0));
        }
        if (u == null) return err("401", "please sign in again");
        switch (p) {
            case "user/auth/logout":
                tokens.remove(token);
                return ok(null);
            case "user/closeAccount":
                users.remove(uid);
                byMobile.remove(str(u, "mobile"));
                byOpenid.values().removeIf(uid::equals);
                tokens.values().removeIf(uid::equals);
                bikes.values().removeIf(m -> id(m, "userId") == uid);
                for (Map<Integer, ?> m : List.of(idData, licences, im, favs, blocked, contacts)) m.remove(uid);
                return ok(null);
            case "user/addWithdraw": {
                double a = num(b, "withdrawAmt"), income = num(u, "rentIncome");
                if (a <= 0 || a > income + 1e-6) return err("1", "withdrawal amount exceeds the rent income");
                u.addProperty("rentIncome", income - a);
                withdrawals.add(obj("id", nextId(), "userId", uid, "withdrawAmt", a, "alipayAccount", str(u, "alipayAccount"), "gmtCreate", now()));
                return ok("withdrawal requested");
            }
            case "userinfo/info":
                return ok(own(uid, token));
            case "userinfo/getUserInfo": {
                JsonObject o = users.get(id(q.get("userId")));
                if (o == null) return err("1", "user not found");
                o = o.deepCopy();
                o.remove("rentIncome");
                return ok(o);
            }
            case "userinfo/updateUserInfo":
                for (String k : new String[]{"nickName", "userPhoto", "alipayAccount", "selfDescr"})
                    if (b.has(k) && b.get(k).isJsonPrimitive()) u.addProperty(k, str(b, k));
                return ok(null);
            case "userinfo/updateIdCert":
                if (str(b, "realName").isEmpty() || str(b, "idcardNo").isEmpty()) return err("1", "name and ID number are required");
                idData.put(uid, obj("realName", str(b, "realName"), "sex", str(b, "sex"), "age", (int) num(b, "age"),
                        "idcardNo", str(b, "idcardNo"), "idEndDate", str(b, "idEndDate"), "idImages", arr(b, "idImages")));
                u.addProperty("idCertStatus", 2);
                u.addProperty("ocrIdCertStatus", 2);
                return ok(null);
            case "driverlience/add": {
                JsonObject d = licences.computeIfAbsent(uid, k -> obj("id", nextId(), "userId", k, "gmtCreate", now()));
                for (String k : new String[]{"realName", "sex", "age", "driverLicClass", "driverLicFileNo", "driverValidPeriod"})
                    d.addProperty(k, str(b, k));
                d.add("driveImages", arr(b, "driveImages"));
                d.addProperty("gmtModify", now());
                u.addProperty("driverCertStatus", 2);
                return ok("saved");
            }
            case "driverlience/info":
                return ok(licences.get(uid));
            case "emergycontact/add": {
                JsonArray a = new JsonArray();
                for (JsonElement e : arr(b, "emergyContacts")) if (e.isJsonObject()) {
                    JsonObject c = e.getAsJsonObject();
                    a.add(obj("contactName", str(c, "contactName"), "kinship", str(c, "kinship"), "phone", str(c, "phone")));
                }
                contacts.put(uid, a);
                u.addProperty("emergyContactStatus", a.size() > 0 ? 1 : 0);
                return ok(null);
            }
            case "emergycontact/page": {
                List<JsonObject> l = new ArrayList<>();
                contacts.getOrDefault(uid, new JsonArray()).forEach(e -> l.add(e.getAsJsonObject()));
                return page(l, b);
            }
            case "ocrhistoryinfo/thirdInfo": {
                long t = System.currentTimeMillis();
                JsonObject a = im.computeIfAbsent(uid, k -> obj("username", "rent" + k, "passwd", hex(),
                        "uuid", UUID.randomUUID().toString(), "type", "user", "created", t, "activated", true));
                a.addProperty("nickname", str(u, "nickName"));
                a.addProperty("modified", t);
                return a;
            }
            case "userinfo/getImageAccessToken":
                return ok(srv.uploadToken());
            case "userinfo/getImageGroup":
                return ok(obj("path", "rentrent/" + id(q.get("type")) + "/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/",
                        "name", hex() + ".jpg"));
            case "userinfo/createCall":
                return ok(obj("secretNo", q.getOrDefault("toMobile", ""), "extension", "", "subsId", hex()));
            case "motorbike/add": {
                int id = nextId();
                JsonObject m = obj("id", id, "userId", uid, "status", 2, "drivingLicCertStatus", 2, "gmtCreate", now());
                bikes.put(id, setBike(m, b));
                return ok(String.valueOf(id));
            }
            case "motorbike/update": {
                JsonObject m = bikes.get(b.has("id") ? id(b, "id") : id(b, ""));
                if (m == null || id(m, "userId") != uid) return err("1", "bike not found");
                setBike(m, b);
                return ok(str(m, "id"));
            }
            case "motorbike/delete": {
                int id = id(q.get("id"));
                JsonObject m = bikes.get(id);
                if (m == null || id(m, "userId") != uid) return err("1", "bike not found");
                for (JsonObject o : orders.values())
                    if (id(o, "carId") == id && Set.of(0, 1, 2, 3, 4, 6).contains(id(o, "orderStatus"))) return err("1", "bike has open orders");
                bikes.remove(id);
                return ok(null);
            }
            case "motorbike/myBikeList": {
                int owner = id(b, "userId") > 0 ? id(b, "userId") : uid;
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject m : bikes.values()) if (id(m, "userId") == owner) l.add(0, bikeView(m, uid, 0, 0));
                return page(l, b);
            }
            case "favoritelog/add": {
                int id = id(b, "carId");
                if (!bikes.containsKey(id)) return err("1", "bike not found");
                favs.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(id);
                return ok(null);
            }
            case "favoritelog/cancel":
                favs.getOrDefault(uid, new LinkedHashSet<>()).remove(id(q.get("carId")));
                return ok(null);
            case "favoritelog/page": {
                List<JsonObject> l = new ArrayList<>();
                for (int id : favs.getOrDefault(uid, Set.of())) if (bikes.containsKey(id)) l.add(0, bikeView(bikes.get(id), uid, 0, 0));
                return page(l, b);
            }
            case "userinfo/blacklistCar":
                blocked.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(id(q.get("carId")));
                return ok(null);
            case "userinfo/informCar":
                reports.add(obj("userId", uid, "carId", id(q.get("carId")), "gmtCreate", now()));
                return ok(null);
            case "order/submit": {
                JsonObject m = bikes.get(id(b, "carId"));
                int days = id(b, "realDayNum");
                if (m == null) return err("1", "bike not found");
                if (num(m, "isRent") != 1 || id(m, "status") != 2) return err("1", "bike is not available for rent");
                if (id(m, "userId") == uid) return err("1", "you cannot rent your own bike");
                if (days < 1) return err("1", "rent at least one day");
                double rent = num(m, "rent"), pledge = num(m, "cashPledge");
                JsonObject o = newOrder(uid, id(m, "userId"), (int) Math.round(rent * days + pledge));
                for (String k : new String[]{"description", "drivingLicModel", "drivingLicRegisterDate", "drivingLicIssueDate"})
                    o.addProperty(k, str(m, k));
                o.add("images", arr(m, "images"));
                o.addProperty("carId", id(m, "id"));
                o.addProperty("realRent", rent);
                o.addProperty("realCashPledge", pledge);
                o.addProperty("realDayNum", days);
                o.addProperty("canReturnPledge", "0");
                return ok(orderView(o, uid));
            }
            case "order/directSubmitOrder": {
                int amount = (int) num(b, "orderAmount");
                if (amount <= 0) return err("1", "invalid amount");
                JsonObject o = newOrder(uid, 0, amount);
                o.addProperty("call", true);
                o.addProperty("incomeRate", 0);
                o.add("images", new JsonArray());
                return ok(orderView(o, uid));
            }
            case "order/toPay": {
                JsonObject o = order(b);
                String type = str(b, "payType");
                if (o == null || id(o, "buyerId") != uid) return err("1", "order not found");
                if (id(o, "orderStatus") != 0) return err("1", "order is not waiting for payment");
                o.addProperty("payType", type);
                if (type.equals("alipay") || type.equals("alipayFreezePay")) return ok(alipayOrder(o, type.equals("alipayFreezePay")));
                if (!type.equals("tenPay")) return err("1", "unknown payType");
                String nonce = hex(), prepay = "wx" + hex(), ts = String.valueOf(System.currentTimeMillis() / 1000);
                // WeChat Pay's own app-payment sign covers appid, noncestr, package, partnerid,
                // prepayid and timestamp with the merchant key, while here srv.sign covers only
                // prepayId, nonceStr and timeStamp run together, and no package field is returned.
                return ok(obj("appId", "YOUR_WX_APP_ID", "mechId", "1900000000", "prepayId", prepay, "nonceStr", nonce,
                        "timeStamp", ts, "paySign", srv.sign(prepay + nonce + ts)));
            }
            case "order/myOrderList": {
                boolean seller = id(b, "type") == 1;
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject o : orders.values())
                    if (!o.has("call") && id(o, seller ? "sellerId" : "buyerId") == uid) l.add(0, orderView(expire(o), uid));
                return page(l, b);
            }
            case "order/cancelOrder": {
                JsonObject o = order(b);
                if (o == null || !party(o, uid)) return err("1", "order not found");
                int s = id(o, "orderStatus");
                if (s < 0 || s > 2) return err("1", "this order can no longer be cancelled");
                o.addProperty("prevStatus", s);
                setStatus(o, -1, s == 0 ? 0 : -1);
                return ok(null);
            }
            case "order/cancelOrderCancel": {
                JsonObject o = order(b);
                if (o == null || !party(o, uid)) return err("1", "order not found");
                if (id(o, "orderStatus") != -1 || id(o, "payStatus") != -1) return err("1", "this order cannot be restored");
                setStatus(o, id(o, "prevStatus"), 1);
                return ok(null);
            }
            case "order/sellerConfirmToBuyer": {
                JsonObject o = order(b);
                if (o == null || id(o, "sellerId") != uid) return err("1", "order not found");
                if (id(o, "orderStatus") != 1) return err("1", "order is not paid");
                o.add("handoverImages", arr(b, "images"));
                setStatus(o, 2, 1);
                return ok(null);
            }
            case "order/updateOrderStatus": {
                JsonObject o = order(b);
                if (o == null || !party(o, uid)) return err("1", "order not found");
                int s = id(b, "status"), cur = id(o, "orderStatus");
                boolean buyer = id(o, "buyerId") == uid, seller = id(o, "sellerId") == uid;
                if (!(buyer && (s == 3 && cur == 2 || s == 4 && cur == 3) || seller && (s == 5 && (cur == 4 || cur == 6) || s == 6 && cur == 4)))
                    return err("1", "order status cannot change from " + cur + " to " + s);
                setStatus(o, s, 1);
                JsonObject m = bikes.get(id(o, "carId"));
                long t = System.currentTimeMillis();
                if (s == 3) {
                    o.addProperty("rentTime", fmt(t));
                    o.addProperty("waitBackTime", fmt(t + id(o, "realDayNum") * DAY));
                } else if (s == 4) {
                    o.addProperty("rentBackTime", fmt(t));
                } else if (s == 5) {
                    o.addProperty("canReturnPledge", "1");
                    JsonObject owner = users.get(uid);
                    owner.addProperty("rentIncome", num(owner, "rentIncome") + num(o, "realRent") * id(o, "realDayNum"));
                }
                if (m != null && s <= 4) m.addProperty("status", s == 3 ? 3 : 2);
                return ok(null);
            }
            case "order/refundPledge": {
                JsonObject o = order(b);
                if (o == null || id(o, "buyerId") != uid) return err("1", "order not found");
                if (id(o, "orderStatus") != 5 || !"1".equals(str(o, "canReturnPledge"))) return err("1", "the deposit cannot be refunded");
                o.addProperty("canReturnPledge", "0");
                o.addProperty("pledgeRefundTime", now());
                return ok(null);
            }
        }
        return err("404", "unknown endpoint " + p);
    }

    void markPaid(String orderNo) {
        JsonObject o = orders.get(orderNo);
        if (o != null && id(expire(o), "orderStatus") == 0) setStatus(o, 1, 1);
    }

    int newUser(String mobile) {
        int id = nextId();
        users.put(id, obj("userId", id, "mobile", mobile, "name", mobile, "nickName", "User" + mobile.substring(mobile.length() - 4),
                "selfDescr", "", "userPhoto", "", "alipayAccount", "", "rentIncome", 0.0, "creditScore", 100, "accountStatus", 0,
                "agreementTime", now(), "ocrIdCertStatus", 0, "idCertStatus", 0, "driverCertStatus", 0, "emergyContactStatus", 0));
        byMobile.put(mobile, id);
        return id;
    }

    String issueToken(int id) {
        String t = hex();
        tokens.put(t, id);
        tokenTime.put(t, System.currentTimeMillis());
        refresh.put(t, hex());
        return t;
    }

    JsonObject own(int id, String token) {
        JsonObject o = users.get(id).deepCopy();
        idData.getOrDefault(id, new JsonObject()).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        o.addProperty("access_token", token);
        o.addProperty("refresh_token", refresh.get(token));
        o.addProperty("expires_in", EXPIRES_IN);
        o.addProperty("createUserTime", tokenTime.get(token));
        return o;
    }

    JsonObject bindVo(int id, String token) {
        return obj("userId", String.valueOf(id), "access_token", token, "refresh_token", refresh.get(token), "expires_in", String.valueOf(EXPIRES_IN));
    }

    JsonObject setBike(JsonObject m, JsonObject b) {
        for (String k : BIKE_TEXT) if (b.has(k)) m.addProperty(k, str(b, k));
        for (String k : BIKE_INT) if (b.has(k)) m.addProperty(k, (int) num(b, k));
        for (String k : BIKE_NUM) if (b.has(k)) m.addProperty(k, num(b, k));
        for (String k : new String[]{"images", "carDrivingImages"}) if (b.has(k)) m.add(k, arr(b, k));
        return m;
    }

    JsonObject bikeView(JsonObject m, Integer viewer, double lat, double lon) {
        JsonObject v = m.deepCopy(), owner = users.getOrDefault(id(m, "userId"), new JsonObject());
        for (String k : new String[]{"nickName", "userPhoto", "mobile", "selfDescr", "creditScore", "idCertStatus", "driverCertStatus"})
            if (owner.has(k)) v.add(k, owner.get(k));
        JsonObject idd = idData.getOrDefault(id(m, "userId"), new JsonObject());
        for (String k : new String[]{"realName", "sex", "age"}) if (idd.has(k)) v.add(k, idd.get(k));
        v.addProperty("isFavorite", viewer != null && favs.getOrDefault(viewer, Set.of()).contains(id(m, "id")));
        if (lat != 0 || lon != 0) {
            double la1 = Math.toRadians(lat), la2 = Math.toRadians(num(m, "latitude")), dl = Math.toRadians(num(m, "longitude") - lon);
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
            v.addProperty("distance", (int) Math.round(12_742_000 * Math.asin(Math.min(1, Math.sqrt(h)))));
        }
        return v;
    }

    JsonObject bikeList(JsonObject b, Integer uid) {
        String name = str(b, "searchName"), city = str(b, "addressCityId"), area = str(b, "addressAreaId"), type = str(b, "bikeType");
        double lat = num(b, "latitude"), lon = num(b, "longitude");
        Set<Integer> hidden = uid == null ? Set.of() : blocked.getOrDefault(uid, Set.of());
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : bikes.values()) {
            if (hidden.contains(id(m, "id")) || !city.isEmpty() && !city.equals(str(m, "city")) || !area.isEmpty() && !area.equals(str(m, "area"))) continue;
            if (!name.isEmpty() && !(str(m, "drivingLicModel") + " " + str(m, "description") + " " + str(m, "address")).contains(name)) continue;
            if (type.equals("rent") && id(m, "isRent") != 1 || type.equals("sell") && id(m, "isSell") != 1) continue;
            if (!str(b, "status").isEmpty() && id(m, "status") != id(b, "status")) continue;
            l.add(bikeView(m, uid, lat, lon));
        }
        Collections.reverse(l);
        if ("close".equals(str(b, "sortType")) && (lat != 0 || lon != 0)) l.sort(Comparator.comparingInt(v -> id(v, "distance")));
        return page(l, b);
    }

    JsonObject newOrder(int buyer, int seller, int amount) {
        String no = "RR" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextId() % 10000);
        JsonObject o = obj("id", nextId(), "orderNo", no, "buyerId", buyer, "sellerId", seller, "orderAmount", amount, "orderStatus", 0,
                "payStatus", 0, "payState", 0, "gmtCreate", now(), "gmtModify", now(), "createdMs", System.currentTimeMillis());
        orders.put(no, o);
        return o;
    }

    JsonObject order(JsonObject b) {
        JsonObject o = orders.get(str(b, "orderNo"));
        return o == null ? null : expire(o);
    }

    // An order left unpaid for three days lapses (payStatus 0 = expired).
    JsonObject expire(JsonObject o) {
        if (id(o, "orderStatus") == 0 && System.currentTimeMillis() - o.get("createdMs").getAsLong() > 3 * DAY) setStatus(o, -1, 0);
        return o;
    }

    static void setStatus(JsonObject o, int status, int pay) {
        o.addProperty("orderStatus", status);
        o.addProperty("payStatus", pay);
        o.addProperty("payState", pay);
        o.addProperty("gmtModify", now());
    }

    static boolean party(JsonObject o, int uid) {
        return id(o, "buyerId") == uid || id(o, "sellerId") == uid;
    }

    static JsonObject orderView(JsonObject o, int viewer) {
        JsonObject v = o.deepCopy();
        v.addProperty("easemobUserName", "rent" + id(o, id(o, "buyerId") == viewer ? "sellerId" : "buyerId"));
        return v;
    }

    String alipayOrder(JsonObject o, boolean freeze) {
        String amount = String.format("%.2f", num(o, "orderAmount")), no = str(o, "orderNo");
        JsonObject biz = freeze ? obj("out_order_no", no, "out_request_no", no, "order_title", "Bike rental " + no, "amount", amount, "product_code", "PRE_AUTH_ONLINE")
                : obj("out_trade_no", no, "total_amount", amount, "subject", "Bike rental " + no, "product_code", "QUICK_MSECURITY_PAY");
        // Alipay's app-pay order strings carry an RSA or RSA2 sign_type signed with the merchant's
        // private key; this one declares HMAC-SHA1, puts ACCESS_KEY in app_id and takes its sign
        // from srv.sign, with notify_url pointing at this server's alipay/notify.
        String s = "app_id=" + BackendServer.ACCESS_KEY + "&biz_content=" + URLEncoder.encode(biz.toString(), UTF_8) + "&charset=utf-8&method="
                + (freeze ? "alipay.fund.auth.order.app.freeze" : "alipay.trade.app.pay") + "&sign_type=HMAC-SHA1&timestamp="
                + URLEncoder.encode(now(), UTF_8) + "&version=1.0&notify_url=" + URLEncoder.encode(srv.root() + "alipay/notify", UTF_8);
        return s + "&sign=" + URLEncoder.encode(srv.sign(s), UTF_8);
    }

    JsonObject page(List<JsonObject> all, JsonObject b) {
        int page = Math.max(1, id(b, "page")), limit = id(b, "limit") > 0 ? id(b, "limit") : 10;
        int from = Math.min(all.size(), (page - 1) * limit), to = Math.min(all.size(), from + limit);
        JsonObject r = ok(null);
        r.add("records", GSON.toJsonTree(all.subList(from, to)));
        r.addProperty("current", page);
        r.addProperty("size", limit);
        r.addProperty("total", all.size());
        r.addProperty("pages", (all.size() + limit - 1) / limit);
        r.addProperty("searchCount", true);
        return r;
    }

    int nextId() {
        return ++seq;
    }

    static String hex() {
        return "a" + new java.math.BigInteger(124, RND).toString(16);
    }

    static JsonObject ok(Object data) {
        return obj("code", "0", "msg", "ok", "suc", true, "data", data);
    }

    static JsonObject err(String code, String msg) {
        return obj("code", code, "msg", msg, "suc", false, "size", 0);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject parse(String s) {
        try {
            JsonElement e = JsonParser.parseString(s == null ? "" : s);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int id(JsonObject o, String k) {
        return (int) num(o, k);
    }

    static int id(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }
}
