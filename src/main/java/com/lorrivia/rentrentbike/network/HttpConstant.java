/*
 * Collects the service host URLs and relative endpoint paths used by the network layer. The
 * optional system property rentrentbike.server is read once during class initialization. When it
 * is set, every switchable host (root, app, image, map, WeChat and upload) is derived from that
 * single value; when it is absent, fixed defaults are used instead. Static fields initialize in
 * the order they are written, so SERVER must stay above every field that reads it, and BASEROOTURL
 * must stay above the page URLs that concatenate it.
 */
package com.lorrivia.rentrentbike.network;

public class HttpConstant {
    /**
     * Holds null when the property is absent, and each derived host tests for that null before
     * choosing its default.
     */
    static final String SERVER = System.getProperty("rentrentbike.server");


    /**
     * Used unchanged, so for a property value X the root is exactly X.
     */
    public static String BASEROOTURL = SERVER != null ? SERVER : "https://www.motoshare.example/";

    /**
     * Endpoint paths have no leading slash because they are appended to a base that ends in "/".
     */
    public static final String GET_SMS = "sms/newsendsmscode";//获取短信
    public static final String REFRESH_TOKEN = "user/auth/refresh_token";//刷新Token

    //weixin

    public static final String AUTH_WEIXIN_ACCESSTOKEN = "/sns/oauth2/access_token";//微信用户AccessToken
    public static final String AUTH_WEIXIN_USERINFO = "/sns/userinfo";//微信用户信息
    public static final String WECHAT_AUTH_LOGIN = "wechat/auth_login";//微信登录接口
    public static final String USER_BIND = "user/bind";//微信用户绑定手机号信息
    public static final String USER_LOGINSMS = "user/login_sms";//短信登录


    //基本的url
    public static String BASEURL = SERVER != null ? SERVER + "app/" : "https://app.motoshare.example/";//基本的url
    //图片的url
    public static String IMAGE_BASEURL = SERVER != null ? SERVER + "image/" : "http://image.motoshare.example/";
    //图片的token
    public static final String USERINFO_GETIMAGEACCESSTOKEN = "userinfo/getImageAccessToken";//获取图片的token
    public static final String USERINFO_GETIMAGEGROUP = "userinfo/getImageGroup";//获取图片分组

    //首页的Url
    public static final String ROOT_INDEX = "https://www.motoshare.example";

    /**
     * 我的信息模块
     */
    public static final String USERINFO_GETUSERINFO = "userinfo/getUserInfo";
    public static final String USERINFO_UPDATEUSERINFO = "userinfo/updateUserInfo";//保存个人信息
    public static final String USERINFO_INFO = "userinfo/info";//查询用户基本信息
    public static final String USERINFO_UPDATEIDCAERT = "userinfo/updateIdCert";//更新用户认证信息

    /**
     * 愿望清单
     */

    public static final String FAVORITELOG_PAGE = "favoritelog/page";//愿望清单分页
    public static final String REQUEST_COLLECT = "favoritelog/add";//收藏
    public static final String REQUEST_COLLECT_CANCEL = "favoritelog/cancel";//取消收藏
    /**
     * 我的摩托
     */
    public static final String MOTORBIKE_ADD = "motorbike/add";//新增摩托车信息
    public static final String MOTORBIKE_MYBIKELIST = "motorbike/myBikeList";//我的摩托车列表
    public static final String MOTORBIKE_UPDATE = "motorbike/update";//更新摩托车信息

    /**
     * 我的订单
     */
    public static final String REQUEST_ORDER_LIST = "order/myOrderList";
    public static final String REQUEST_CANCEL_ORDER = "order/cancelOrder";//取消订单
    public static final String REQUEST_PAY_ORDER= "order/toPay";//支付订单
    public static final String REQUEST_REFUNDPLEDGE= "order/refundPledge";//退回保证金
    //提交订单的接口
    public static final String ORDER_SUBMIT = "order/submit";

    //支付相关接口
    //支付订单的接口
    public static final String PAY_PHONE_TOPAY = "order/toPay";

    public static final String PAY_PHONE_ORDER = "order/directSubmitOrder";//直接下单

    public static final String CANCEL_ORDER_CANCEL = "order/cancelOrderCancel";//撤销取消订单请求

    public static final String REQUEST_CHANGE_ORDER_STATUS = "order/updateOrderStatus";//订单状态更改

    //卖家确认出租的接口
    public static final String REQUEST_ORDER_IMAGE = "order/sellerConfirmToBuyer";

    //基本的摩托车接口
    public static final String GET_MOTO_LIST = "motorbike/list";//获取摩托车列表
    public static final String GET_MOTO_INFO = "motorbike/info";//获取摩托车信息
    public static final String DELETE_MOBILE = "motorbike/delete";//删除摩托车
    public static final String REQUEST_BLOCK = "userinfo/blacklistCar";//添加到黑名单
    public static final String REQUEST_REPORT = "userinfo/informCar";//添加到举报
    public static final String PRIVACY_PHONE = "userinfo/createCall";//隐私电话

    public static final String GET_THIRD_INFO = "ocrhistoryinfo/thirdInfo";//获取第三方识别信息

    public static final String USER_ADDWITHDRAW = "user/addWithdraw";//提现
    public static final String USER_AUTH_LOGOUT = "user/auth/logout";//登出
    public static final String USER_EXIT_ACCOUNT = "user/closeAccount";//注销账户

    /**
     * 紧急联系人
     */

    public static final String EMERGYCONTACT_ADD = "emergycontact/add";//新增紧急联系人
    public static final String EMERGYCONTACT_PAGE = "emergycontact/page";//紧急联系人分页




     /**
     * 驾照相关
     */

    public static final String DRIVERLIENCE_ADD = "driverlience/add";//新增/修改驾照信息
    public static final String DRIVERLIENCE_INFO = "driverlience/info";//查询驾照信息
    /**
     * With the property set, geocoding calls go to the same server, and TIAN_GEOCODER is resolved
     * against it.
     */
    public static String TIANDITU = SERVER != null ? SERVER : "http://api.tianditu.gov.cn/";
    public static final String TIAN_GEOCODER = "geocoder";
    /**
     * Strips a single trailing slash because the AUTH_WEIXIN_ paths begin with "/"; for example
     * "X/" becomes "X", so "X/sns/userinfo" has no double slash.
     */
    public static String WECHAT_ROOT = SERVER != null ? SERVER.replaceAll("/$", "") : "https://api.weixin.qq.com";
    public static String UPLOAD_HOST = SERVER != null ? SERVER.replaceAll("^https?://|/$", "") : "upload.qiniup.com";

    /**
     * Concatenated once during class initialization, so assigning a new BASEROOTURL later does not
     * change this value or the other page URLs below.
     */
    public static  String WEB_APP_RULE = BASEROOTURL+ "Agreement.html";

    /**
     * A fixed full URL with a fixed query parameter, and it is not affected by the server
     * property.
     */
    public static String BUY_INS = "http://www.wanbaoe.cn:9981/insurance/jsp/sharePages/huize_ride_ins_new/index.html?param=" + "cHJvZHVjdElkPTMxJnNlbGVjdEl0ZW1JZHM9bnVsbCZkZXRhaWxDb2RlPW51bGwmb3BlcmF0ZXJ" +
            "JZD05JmZvdXJTZXJ2aWNlSWQ9NDI="
            ;

    public static String WEB_ABOOUT = BASEROOTURL+"AboutUs.html";
    public static String WEB_RENT_RULE = BASEROOTURL+"Contract.html";
    public static String ANSWER = BASEROOTURL+"Answer.html";
    public static String PRIVACY = BASEROOTURL+"Privacy.html";
}
