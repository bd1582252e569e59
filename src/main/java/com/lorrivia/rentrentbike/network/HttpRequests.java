/*
 * Wraps backend calls behind one shared instance. init builds an OkHttp client whose application
 * interceptor stamps every request with token, device and app headers, and hands that client to
 * Retrofit to create the RequestApi proxy. Each request method passes its arguments to RequestApi
 * either directly or as a JSON body built from a map. The call runs on the io scheduler and
 * results reach the given Subscriber on the Android main thread. changeBaseUrl replaces the shared
 * requestApi field, so methods called afterwards go through the rebuilt client.
 */
package com.lorrivia.rentrentbike.network;

import rx.Subscriber;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.bean.BindVo;
import com.lorrivia.rentrentbike.bean.DriveInfoBean;
import com.lorrivia.rentrentbike.bean.EmergyContacts;
import com.lorrivia.rentrentbike.bean.MotorItem;
import com.lorrivia.rentrentbike.bean.OrderInfo;
import com.lorrivia.rentrentbike.bean.PrivacyPhoneVo;
import com.lorrivia.rentrentbike.bean.RealNameInfo;
import com.lorrivia.rentrentbike.bean.ThirdInfo;
import com.lorrivia.rentrentbike.bean.ToPayPhoneVo;
import com.lorrivia.rentrentbike.bean.TokenUser;
import com.lorrivia.rentrentbike.bean.User;
import com.lorrivia.rentrentbike.bean.UserInfo;
import com.lorrivia.rentrentbike.bean.WeiXinPayResultVo;
import com.lorrivia.rentrentbike.constant.Constants;

import app.util.AppUtils;
import app.util.StringUtils;

import rx.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class HttpRequests {
    public boolean  isFirst = true;
    public RequestApi requestApi;
    /**
     * Private, so the only instance is the one SingletonHolder creates. By the time this body
     * runs, field initializers such as userAgentHeader have already been evaluated, because Java
     * runs them before the constructor body.
     */
    private HttpRequests() {
        init();
    }

    /**
     * Holder-class singleton: the JVM initializes INSTANCE the first time this nested class is
     * touched. Class initialization is thread-safe, so concurrent first calls still build a single
     * HttpRequests.
     */
    public static class SingletonHolder {
        public static final HttpRequests INSTANCE = new HttpRequests();

        public static HttpRequests getHttpRequests(){
            return INSTANCE;
        }
    }

    /**
     * Called by the interceptor for each outgoing request, so token, version and device values are
     * read fresh every time rather than captured when the client is built. A token that changes
     * after login is therefore sent on the very next call.
     */
    public static void addHeadres(Request.Builder builder ){
        HashMap<String, String> headersParams = new HashMap<String, String>();

        headersParams.put("Content-Type", "application/json");
        headersParams.put("Accept","application/json");
        headersParams.put("Accept-Language", "en;q=1");
        // The same user token goes out under two header names, access_token and Authorization.
        headersParams.put("access_token", MyApp.getInstance().getUserToken());
        headersParams.put("Authorization", MyApp.getInstance().getUserToken());
        // Reads the cached user agent from the singleton; this works because the interceptor only
        // runs after INSTANCE has been assigned.
        headersParams.put("User-Agent", SingletonHolder.INSTANCE.userAgentHeader);
        headersParams.put("app_id", AppUtils.getAppPackageName());
        headersParams.put("device_id",AppUtils.getDeviceId(MyApp.getAppContext() ) );
        headersParams.put("device_name",  "android");
        headersParams.put("app_version", AppUtils.getVersionName(MyApp.getAppContext()));
        headersParams.put("device_os",AppUtils.getOsVersion() );

        String info;
        String key;
        // HashMap gives no fixed order, so headers are added in an arbitrary order. addHeader
        // appends, so a header the request already carries is kept alongside the new value rather
        // than replaced.
        Iterator<Map.Entry<String, String>> iterator = headersParams.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> strEntry = iterator.next();
            key = strEntry.getKey();
            info = strEntry.getValue();

            builder.addHeader(key, info);
        }

    }
    private void init() {
        // The application interceptor runs before the network interceptor, so NetInterceptor sees
        // the request with the headers from addHeadres already applied.
        OkHttpClient.Builder mOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request.Builder  builder = chain.request().newBuilder();
                        addHeadres(builder);
                        return chain.proceed(builder.build());
                    }
                })
                .addNetworkInterceptor(new NetInterceptor());

        // Connect, read and write each time out after 15 seconds. With connection retry disabled,
        // a failed connection reaches the subscriber's onError instead of being retried by OkHttp.
        mOkHttpClient.connectTimeout(15, TimeUnit.SECONDS);
        mOkHttpClient.readTimeout(15, TimeUnit.SECONDS);
        mOkHttpClient.writeTimeout(15, TimeUnit.SECONDS);
        mOkHttpClient.retryOnConnectionFailure(false);



        // Responses are decoded by MyGsonConverterFactory and calls come back as RxJava
        // Observables, which is what lets every request method chain subscribeOn and observeOn.
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(HttpConstant.BASEURL)
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(mOkHttpClient.build()).build();
        requestApi = mRetrofit.create(RequestApi.class);
    }

    /**
     * Rebuilds the client and proxy from scratch; because init reads HttpConstant.BASEURL again,
     * the new proxy uses whatever value that holds now. Does nothing if the proxy was never built.
     */
    public void changeBaseUrl() {

        if ( requestApi==null) return;

        requestApi = null;

        init();
    }

    public void requestBindUser(Subscriber<ApiRequest<BindVo>> subscriber, Map<String, Object> bindMap) {

        // Pattern shared by the request methods: the Observable from RequestApi does no work until
        // subscribe. The HTTP call then runs on the io scheduler, and onNext, onError and
        // onCompleted arrive on the main thread, so the subscriber may touch views.
        requestApi.requestBindUser(createRequestBody(StringUtils.mapToJson(bindMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void requestDriverlienceAdd(Subscriber<ApiRequest<String>> subscriber, Map<String, Object> driverMap) {

        String        content     = StringUtils.mapToJson(driverMap);
        // The same UTF-8 JSON body that createRequestBody builds, made inline; the caller's map is
        // sent whole.
        RequestBody mRequestBody2 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);


        requestApi.requestDriverlienceAdd(  mRequestBody2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);


    }

    /**
     * A status of -1 cancels the order, any other value is sent as the new order status.
     */
    public void requestOrderAction(String orderNo, int status, Subscriber<ApiRequest> subscriber) {
        Map<String, Object> mMap = new HashMap<>();

        mMap.put("orderNo", orderNo);
         rx.Observable<ApiRequest> requestBaseObservable;
        if (status == -1) {
             requestBaseObservable =  requestApi.requestCancelOrder(createRequestBody(StringUtils.mapToJson(mMap)));
        } else {
            // The status key is only added on this branch, so a cancel body holds just orderNo,
            // while status 3 sends both orderNo and status.
            mMap.put("status", status);
            requestBaseObservable =  requestApi.requestChangeOrderStatus(createRequestBody(StringUtils.mapToJson(mMap)));
        }

        requestBaseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * No arguments and no body; the user is identified only by the token headers addHeadres adds.
     */
    public void requestDriverLienceInfo(Subscriber<ApiRequest<DriveInfoBean>> subscriber) {

        requestApi.requestDriverLienceInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Map-based requests funnel through here to get a UTF-8 JSON body, for example the mobile and
     * smsCode map in requestUserLoginSms.
     */
    private RequestBody createRequestBody(String content) {

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
    }

    /**
     * Sends no body; which account is closed depends on the token carried in the headers.
     */
    public void requestCloseAccount(Subscriber<ApiRequest<String>> subscriber) {

        requestApi.closeAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    public void requestUserInfo(Subscriber<ApiRequest<User>> subscriber, int userId) {

        // userId goes straight to RequestApi as an argument instead of into a JSON body.
        requestApi.requestUserInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    public void requestUpdateIdCard(Subscriber<ApiRequest> subscriber, Map<String, Object> innerMap) {
        // The caller's map is serialized as-is; no keys are added here.
        String        content2     = StringUtils.mapToJson(innerMap);
        RequestBody mRequestBody2 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content2);

        requestApi.requestUpdateIdCard(  mRequestBody2)
                .subscribeOn(Schedulers.io())
                .observeOn(  AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }


    public void requestUpdateUserInfo(Subscriber<ApiRequest> subscriber, Map<String, Object> HeadImg) {
        // Whatever keys the caller put in the map become the update body; nothing is added or
        // checked.
        String        content3     = StringUtils.mapToJson(HeadImg);
        RequestBody mRequestBody3 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content3);

        requestApi.requestUpdateUserInfo(  mRequestBody3)
                .subscribeOn(Schedulers.io())
                .observeOn(  AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void requestSmsCode(Subscriber<ApiRequest<User>> subscriber, String phone, String smsType) {


        // phone and smsType are passed to RequestApi as separate arguments, and no body is built.
        requestApi.requestSmsCode(phone,smsType)
                .subscribeOn(Schedulers.io())
                .observeOn( AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }
    public void  requestUserLoginSms(Subscriber<ApiRequest<User> > subscriber, String phone, String smsCode) {
        Map<String, Object> mMap = new HashMap<>();
        // The body keys are mobile and smsCode, whatever the parameter names say.
        mMap.put("mobile", phone);
        mMap.put("smsCode", smsCode);
        requestApi.requestUserLoginSms(createRequestBody(StringUtils.mapToJson(mMap))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void requestUserAuthLogout(Subscriber<ApiRequest<User>> subscriber) {
        // Like closeAccount, this relies on the token in the headers to say which session ends.
        requestApi.requestUserAuthLogout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void requestImageToken(Subscriber<ApiRequest<String>> subscriber) {
        requestApi.requestImageToken()
                .subscribeOn(  Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void requestImageName(Subscriber<ApiRequest<UserInfo>> subscriber, int id) {

        // id is passed directly, and the reply is parsed as UserInfo.
        requestApi.requestImageName(id)
                .subscribeOn(  Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    public void requestMotorbikeUpdate(Subscriber<ApiRequest<String>> subscriber, Map<String, Object> motorbikeMap) {


        // Update and add share the same shape: the caller's map becomes the body, and only the
        // endpoint differs.
        requestApi.requestMotorbikeUpdate(  createRequestBody(StringUtils.mapToJson(motorbikeMap)))
                .subscribeOn(  Schedulers.io())
                .observeOn(  AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void requestMotorbikeAdd(Subscriber<ApiRequest<String>> subscriber, Map<String, Object> motorbikeMap) {

        requestApi.requestMotorbikeAdd(  createRequestBody(StringUtils.mapToJson(motorbikeMap)))
                .subscribeOn( Schedulers.io())
                .observeOn(  AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    public void requestMotorBikeMyBikeList(Subscriber<ApiRequest<MotorItem>> subscriber, int page, int size, int userId) {


        Map<String, Object> mMap = new HashMap<>();
        mMap.put("page", page);
        // The page size is sent under the key limit, not size, alongside page and userId.
        mMap.put("limit", size);
        mMap.put("userId", userId);
        requestApi.requestMotorBikeMyBikeList(createRequestBody(StringUtils.mapToJson(mMap)))
                .subscribeOn(  Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    public void requestPayOrder(String orderNo, String payType, Subscriber<ApiRequest<String>> subscriber) {

        Map<String, Object> mMap = new HashMap<>();

        // The pay methods that follow build the same orderNo plus payType body and differ only in
        // endpoint and result type.
        mMap.put("orderNo", orderNo);
        mMap.put("payType", payType);
        requestApi.requestPayOrder(createRequestBody(StringUtils.mapToJson(mMap)))
                .subscribeOn( Schedulers.io())
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe(subscriber);
    }

    public void requestToPayPhone(Subscriber<ApiRequest<String>> subscriber, String orderNo, String payType) {

        Map<String, Object> mMap = new HashMap<>();

        mMap.put("orderNo", orderNo);
        mMap.put("payType", payType);
        requestApi.payPhoneToPay(createRequestBody(StringUtils.mapToJson(mMap)))
                .subscribeOn(   Schedulers.io())
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe(subscriber);
    }

    public void requestWeiXinPayOrder(String orderNo, String payType, Subscriber<ApiRequest<WeiXinPayResultVo>> subscriber) {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("orderNo", orderNo);
        mMap.put("payType", payType);
        // Same body as requestPayOrder, but the reply is parsed as WeiXinPayResultVo instead of a
        // String.
        requestApi.requestWeiXinPayOrder(createRequestBody(StringUtils.mapToJson(mMap)))
                .subscribeOn( Schedulers.io())
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe(subscriber);
    }

    public void requestMotorList(String bikeType, String addressAreaId, String addressCityId, double latitude,
                                 double longitude, int page, String sortType,
                                 int status, int size, Subscriber<ApiRequest<MotorItem>> subscriber) {

        try {


            Map<String, Object> mMap = new HashMap<>();

            mMap.put("addressAreaId", addressAreaId);
            mMap.put("addressCityId", addressCityId);
            mMap.put("latitude", latitude);
            mMap.put("longitude", longitude);
            mMap.put("page", page);
            mMap.put("limit", size);

            mMap.put("sortType", sortType);
            // A status of -1 is sent as an empty string rather than left out, so the key is always
            // present; with status 2 the body carries 2.
            mMap.put("status", status == -1 ? "" : status);
            mMap.put("sortType", sortType);
            mMap.put("bikeType", bikeType);

            requestApi.requestMotorList(  createRequestBody(StringUtils.mapToJson(mMap)))
                    .subscribeOn(   Schedulers.io())
                    .observeOn(  AndroidSchedulers.mainThread())
                    .subscribe(subscriber);

        } catch (Exception e) {

        }
    }

    public void requestSubmitOrder(int carId, int sellerId, int realDayNum, Subscriber<ApiRequest<OrderInfo>> subscriber) {

        Map<String, Object> mMap = new HashMap<>();

        // carId, sellerId and realDayNum form the submit body, and the reply is parsed as
        // OrderInfo.
        mMap.put("carId", carId);
        mMap.put("sellerId", sellerId);
        mMap.put("realDayNum", realDayNum);
        requestApi.requestOrderSubmit(createRequestBody(StringUtils.mapToJson(mMap)))
                .subscribeOn( Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void requestRestoreOrder(String orderNo, Subscriber<ApiRequest> subscriber) {

        Map<String, Object> mMap = new HashMap<>();

        // The body holds only orderNo.
        mMap.put("orderNo", orderNo);
        requestApi.requestRestoreOrder(createRequestBody(StringUtils.mapToJson(mMap)))
                .subscribeOn( Schedulers.io())
                .observeOn(  AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void requestOrderList(int status, int page, int size, Subscriber<ApiRequest<OrderInfo>> subscriber) {

        Map<String, Object> mMap = new HashMap<>();
        // The status argument goes out under the key type, and size under limit.
        mMap.put("type", status);
        mMap.put("page", page);
        mMap.put("limit", size);

        requestApi.requestOrderList(createRequestBody(StringUtils.mapToJson(mMap)))
                .subscribeOn( Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void requestMotorDetail(int id, Subscriber<ApiRequest<MotorItem>> subscriber) {
        // id is passed directly to requestMotorInfo; no body is built.
        requestApi.requestMotorInfo(id)
                .subscribeOn( Schedulers.io())
                .observeOn( AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void requestRefundPledge(String orderNo, Subscriber<ApiRequest> subscriber) {

        Map<String, Object> mMap = new HashMap<>();
        // As with restore, the body holds only orderNo.
        mMap.put("orderNo", orderNo);
        requestApi.requestRefundPledge(createRequestBody(StringUtils.mapToJson(mMap)))
                .subscribeOn( Schedulers.io())
                .observeOn(  AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }


    public void requestRealNameInfo(Subscriber<ApiRequest<RealNameInfo>> subscriber, int realNameId) {

        // realNameId goes to RequestApi as a plain argument.
        requestApi.requestRealNameInfo(realNameId)
                .subscribeOn(  Schedulers.io())
                .observeOn(  AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void requestRefreshToken(Subscriber<ApiRequest<TokenUser>> subscriber) {


        // No body; the current token travels in the headers that addHeadres adds to this call too.
        requestApi.requestRefreshToken()
                .subscribeOn(   Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    public void requestToPayPhoneOrder(Subscriber<ApiRequest<ToPayPhoneVo>> subscriber, String amount) {
        Map<String, Object> mMap = new HashMap<>();

        // Concatenating with an empty string sends the amount as text; a null amount becomes the
        // string "null".
        mMap.put("orderAmount", "" + amount);
        requestApi.payPhoneOrder(createRequestBody(StringUtils.mapToJson(mMap)))
                .subscribeOn( Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void requestThirdInfo(Subscriber<ThirdInfo> subscriber) {

        // Passes a fixed string to requestThirdInfo. Unlike the other methods, the subscriber
        // receives ThirdInfo directly rather than wrapped in ApiRequest.
        requestApi.requestThirdInfo("easemob")
                .subscribeOn( Schedulers.io())
                .observeOn(  AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    public void requestMotorAction(Constants.MotorDetailActionType type, int carId, Subscriber<ApiRequest> subscriber) {
        rx.Observable<ApiRequest> requestBaseObservable = null;

        // Picks the endpoint by comparing type codes. Collecting posts a JSON body holding carId,
        // while cancel-collect, block and report pass carId directly.
        if (type.type == Constants.MotorDetailActionType.COLLECT.type) {

            Map<String, Object> mMap = new HashMap<>();
            mMap.put("carId", carId);
            requestBaseObservable =requestApi.requestCollect(createRequestBody(StringUtils.mapToJson(mMap)));

        } else if (type.type == Constants.MotorDetailActionType.COLLECT_CANCEL.type) {
           requestBaseObservable =requestApi.requestCollectCancel(carId);
        } else if (type.type == Constants.MotorDetailActionType.BLOCK.type) {
           requestBaseObservable = requestApi.requestBlockMotor(carId);

        } else if (type.type == Constants.MotorDetailActionType.REPORT.type) {
           requestBaseObservable =requestApi.requestReportMotor(carId);
        }

        requestBaseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    public void requestSimpleUserInfo(Subscriber<ApiRequest<User>> subscriber, int userid) {

        requestApi.requestSimpleUserInfo(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }
    public void requestFavoriteLogPage(Subscriber<ApiRequest<MotorItem>> subscriber, int page, int size) {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("page", page);
        // Page size goes under limit, matching the other paged requests.
        mMap.put("limit", size);
        requestApi.requestFavoriteLogPage(createRequestBody(StringUtils.mapToJson(mMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void requestSearchMotorList(String bikeType, String addressAreaId, String addressCityId, double latitude ,
                                       double longitude, int page, String sortType, int status,
                                       int size, String searchName, Subscriber<ApiRequest<MotorItem>> subscriber) {
        // Calls the same requestMotorList endpoint as requestMotorList, adding a searchName key.
        Map map = new HashMap<>();
        map.put("addressAreaId", addressAreaId);
        map.put("addressCityId", addressCityId);
        map.put("latitude",latitude );
        map.put("longitude", longitude);
        map.put("page", page);


        map.put("searchName", searchName);
        map.put("sortType", sortType);
        // Here a status of -1 leaves the status key out entirely, whereas requestMotorList sends
        // an empty string for it.
        if (status != -1) map.put("status", status);

        map.put("bikeType", bikeType);
        map.put("limit", size);
        RequestBody mRequestBody2 = createRequestBody(StringUtils.mapToJson(map));
        requestApi.requestMotorList( mRequestBody2)
                .subscribeOn( Schedulers.io())
                .observeOn(  AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The result comes wrapped in ApiPageRequest rather than ApiRequest.
     */
    public void requestEmergyContactPage(Subscriber<ApiPageRequest<EmergyContacts>> subscriber) {
        requestApi.requestEmergyContactPage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void requestEmergyContactAdd(Subscriber<ApiRequest> subscriber, Map<String, Object> innerMap) {

        // Serialized with StringUtils.toJson2 rather than mapToJson; it is the only method here
        // that does so.
        requestApi.requestEmergyContactAdd(createRequestBody(StringUtils.toJson2(innerMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    public void requestOrderSubmitImage(String orderNo, List<String> images, Subscriber<ApiRequest> subscriber) {

        Map map = new HashMap<>();
        map.put("orderNo", orderNo);
        // The images list goes into the body as a nested value under images, next to orderNo.
        map.put("images", images);
        requestApi.requestOrderSubmitImage(createRequestBody(StringUtils.mapToJson(map)))
                .subscribeOn( Schedulers.io())
                .observeOn( AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * The escaped user agent, worked out once: it does not change while the app runs.
     */
    public final String userAgentHeader = getUserAgent();

    /**
     * Returns the default user agent with every non-printable character escaped as \\uXXXX.
     */
    private String getUserAgent() {
        // Stays empty only if no source below yields text; System.getProperty is given an empty
        // default, so userAgent is never null.
        String  userAgent="";
        // WebSettings.getDefaultUserAgent exists from API 17 (JELLY_BEAN_MR1). Older devices, and
        // any exception from it, fall back to the JVM http.agent property.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent", "");
            }
        } else {
            userAgent = System.getProperty("http.agent", "");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public Context context;
    public void requestPriceyPhone(Subscriber<ApiRequest<PrivacyPhoneVo>> doOnCompleted, String mobile, String realPhone, String extension) {

        // mobile, realPhone and extension go to RequestApi as separate arguments, with no JSON
        // body.
        requestApi.privacyPhone(mobile,realPhone,extension)
                .subscribeOn(  Schedulers.io())
                .observeOn(  AndroidSchedulers.mainThread())
                .subscribe(doOnCompleted);
    }

    public void requestWithDraw(Subscriber<ApiRequest<String>> subscriber, Map<String, Object> map) {

        // The caller's map is serialized unchanged into the withdraw body.
        requestApi.userAddWithdraw(createRequestBody(StringUtils.mapToJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
