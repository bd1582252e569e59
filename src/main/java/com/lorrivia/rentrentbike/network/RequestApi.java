package com.lorrivia.rentrentbike.network;

import rx.Observable;

import com.lorrivia.rentrentbike.bean.AccessTokenVo;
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
import com.lorrivia.rentrentbike.bean.UserInformVo;
import com.lorrivia.rentrentbike.bean.WeiXinPayResultVo;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoint definitions. Paths without a leading slash resolve against the base URL.
 * Observable methods need a matching call adapter. Call<Object> methods give Gson-parsed JSON
 * without a bean, and the caller must execute or enqueue them. Some paths are declared more than
 * once with different result types (order/toPay, userinfo/info, sms/newsendsmscode), so the same
 * request can be parsed into whichever bean the caller needs.
 */
public interface RequestApi {

    //发送短信验证码
    @GET("sms/newsendsmscode")
    Call<Object> requestCode(@Query("mobile") String mobile, @Query("type") String type);

    //获取上传图片使用的token
    @GET("userinfo/getImageAccessToken")
    Observable<ApiRequest<String>> requestImageToken();

    //注册/登录
    @POST("user/login_sms")
    Observable<ApiRequest<User>> requestUserLoginSms(@Body RequestBody body);

    //绑定用户
    @POST("user/bind")
    Observable<ApiRequest<BindVo>> requestBindUser(@Body RequestBody body);

    //获取用户信息
    @GET("userinfo/info")
    Observable<ApiRequest<User>> requestUserInfo(@Query("userId") int userId);
    //获取用户最新信息
    @GET("userinfo/getUserInfo")
    Observable<ApiRequest<User>> requestSimpleUserInfo(@Query("userId") int userId);


    //获取上传图片使用的文件名前缀
    @GET("userinfo/getImageGroup")
    Observable<ApiRequest<UserInfo>> requestImageName(@Query("type") int type);

    //完善个人信息
    @POST("userinfo/updateUserInfo")
    Observable<ApiRequest> requestUpdateUserInfo(@Body RequestBody body);

    //请求个人身份认证信息
    @GET("userinfo/info")
    Observable<ApiRequest<RealNameInfo>> requestRealNameInfo(@Query("userId") int userId);

    //提交驾驶证审核信息
    @POST("driverlience/add")
    Observable<ApiRequest<String>> requestDriverlienceAdd(@Body RequestBody body);

    //刷新token信息
    @GET("user/auth/refresh_token")
    Observable<ApiRequest<TokenUser>> requestRefreshToken();

    //获取个人驾驶证信息
    @GET("driverlience/info")
    Observable<ApiRequest<DriveInfoBean>> requestDriverLienceInfo();

    //完善联系人
    @POST("emergycontact/add")
    Observable<ApiRequest<User>> requestEmergyContactAdd(@Body RequestBody body);

    //紧急联系人列表
    @POST("emergycontact/page")
    Observable<ApiPageRequest<EmergyContacts>> requestEmergyContactPage();

    //修改车辆信息
    @POST("motorbike/update")
    Observable<ApiRequest<String>> requestMotorbikeUpdate(@Body RequestBody body);

    //车辆添加
    @POST("motorbike/add")
    Observable<ApiRequest<String>> requestMotorbikeAdd(@Body RequestBody body);

    //车辆详情
    @GET("motorbike/info")
    Observable<ApiRequest<MotorItem>> requestMotorInfo(@Query("id") int id);

    /**
     * Unlike the other motorbike calls, this one sends the id as a query parameter on a POST,
     * takes it as a String rather than an int, and returns an untyped Call.
     */
    @POST("motorbike/delete")
    Call<Object> deleteMobile(@Query("id") String id);

    //获取车辆列表
    @POST("motorbike/list")
    Observable<ApiRequest<MotorItem>> requestMotorList(@Body RequestBody body);

    //车列表
    @POST("motorbike/myBikeList")
    Observable<ApiRequest<MotorItem>> requestMotorBikeMyBikeList(@Body RequestBody body);

    //订单列表
    @POST("order/myOrderList")
    Observable<ApiRequest<OrderInfo>> requestOrderList(@Body RequestBody body);


    //租车 提交订单
    @POST("order/submit")
    Observable<ApiRequest<OrderInfo>> requestOrderSubmit(@Body RequestBody body);

    //租车 支付订单
    @POST("order/toPay")
    Observable<ApiRequest<String>> requestPayOrder(@Body RequestBody body);

    //租车 微信支付订单
    @POST("order/toPay")
    Observable<ApiRequest<WeiXinPayResultVo>> requestWeiXinPayOrder(@Body RequestBody body);

    //租车 取消订单
    @POST("order/cancelOrder")
    Observable<ApiRequest> requestCancelOrder(@Body RequestBody body);

    //租车 恢复订单
    @POST("order/cancelOrderCancel")
    Observable<ApiRequest> requestRestoreOrder(@Body RequestBody body);


    //个人中心 收藏列表
    @POST("favoritelog/page")
    Observable<ApiRequest<MotorItem>> requestFavoriteLogPage(@Body RequestBody body);


    /**
     * The new status goes in the caller-built body. The response type is raw ApiRequest, so
     * callers get no typed data from it.
     */
    @POST("order/updateOrderStatus")
    Observable<ApiRequest> requestChangeOrderStatus(@Body RequestBody body);

    @POST("order/refundPledge")
    Observable<ApiRequest> requestRefundPledge(@Body RequestBody body);

    //租车 收藏
    @POST("favoritelog/add")
    Observable<ApiRequest> requestCollect(@Body RequestBody body);

    //租车 取消收藏
    @GET("favoritelog/cancel")
    Observable<ApiRequest> requestCollectCancel(@Query("carId") int carId);

    //卖家确认给买家
    @POST("order/sellerConfirmToBuyer")
    Observable<ApiRequest> requestOrderSubmitImage(@Body RequestBody body);

    /**
     * This is the same endpoint as requestCode, but it goes through Observable and maps the
     * response to ApiRequest<User> instead of returning a raw Call.
     */
    @GET("sms/newsendsmscode")
    Observable<ApiRequest<User>> requestSmsCode(@Query("mobile") String mobile, @Query("type") String type);

    @POST("userinfo/updateIdCert")
    Observable<ApiRequest> requestUpdateIdCard(@Body RequestBody body);

    //获取第三方信息
    @GET("ocrhistoryinfo/thirdInfo")
    Observable<ThirdInfo> requestThirdInfo(@Query("type") String type);

    //注销登录
    @GET("user/auth/logout")
    Observable<ApiRequest<User>> requestUserAuthLogout();

    //获取privacy的电话号码
    @GET("userinfo/createCall")
    Observable<ApiRequest<PrivacyPhoneVo>> privacyPhone(@Query("fromMobile") String fromMobile, @Query("toMobile") String toMobile, @Query("groupId") String groupId);

    //租车 提交订单电话
    @POST("order/directSubmitOrder")
    Observable<ApiRequest<ToPayPhoneVo>> payPhoneOrder(@Body RequestBody body);

    //租车 支付订单
    @POST("order/toPay")
    Observable<ApiRequest<String>> payPhoneToPay(@Body RequestBody body);

    //租车 拉黑功能
    @GET("userinfo/blacklistCar")
    Observable<ApiRequest> requestBlockMotor(@Query("carId") int carId);

    //租车 举报功能
    @GET("userinfo/informCar")
    Observable<ApiRequest> requestReportMotor(@Query("carId") int carId);

    /**
     * The leading slash makes Retrofit keep only the scheme and host of the base URL, so this
     * resolves at the host root. The response is read directly into AccessTokenVo, not wrapped in
     * ApiRequest.
     */
    @GET("/sns/oauth2/access_token")
    Observable<AccessTokenVo> accessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

    /**
     * This path is also relative to the host root. It takes the access_token and openid returned
     * by accessToken.
     */
    @GET("/sns/userinfo")
    Observable<UserInformVo> userInfo(@Query("access_token") String access_token, @Query("openid") String openid);

    //增加提现账号接口
    @POST("user/addWithdraw")
    Observable<ApiRequest<String>> userAddWithdraw(@Body RequestBody body);

    //微信一键登陆
    @GET("wechat/auth_login")
    Call<Object> requestAuthLogin(@Query("access_token") String access_token, @Query("openid") String openid);

    //注销账号
    @POST("user/closeAccount")
    Observable<ApiRequest<String>> closeAccount();
}
