/*
 * Application subclass that owns process-wide state: a static instance set in onCreate, the
 * database session, the cached logged-in User and a list of open activities. onCreate opens the
 * database and the preference store first, then starts the third-party SDKs only when the stored
 * privacy-agreement flag is true. The single User row in the database is the login record:
 * saveUser and updateUserInfo clear the table and insert one row, getCurrentUser loads the first
 * row lazily, and logout deletes it and finishes every tracked activity. Static helpers restart
 * the task at the auth or launch screen through the application context.
 */
package com.lorrivia.rentrentbike;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import chat.ImManager;

import cn.jpush.android.api.JPushInterface;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.lorrivia.rentrentbike.activity.AuthActivity;
import com.lorrivia.rentrentbike.activity.LaunchActivity;
import com.lorrivia.rentrentbike.bean.DaoSession;
import com.lorrivia.rentrentbike.bean.TokenUser;
import com.lorrivia.rentrentbike.bean.User;
import com.lorrivia.rentrentbike.constant.Constants;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import app.util.AdUtils;
import util.BdAdapter;
import util.KsAdapter;
import app.util.PreferenceStore;
import app.util.StringUtils;

import map.BasemapLayerFactory;

import channel.ChannelUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import adapter.TtAdapter;

import db.DbHelper;

/**
 * Description: 我的应用
 */
public class MyApp extends Application {

    /**
     * Set to the running Application in onCreate; getAppContext and the static start helpers read
     * it, so they must not run before onCreate.
     */
    public static MyApp instance = null;
    /**
     * Null until initDatabase runs in onCreate; getCurrentUser checks for null, but logout,
     * saveUser, updateUserInfo and updateTokenInfo use it directly.
     */
    public DaoSession daoSession;
    /**
     * In-memory copy of the stored login row; null means either no one is logged in or the row has
     * not been loaded yet, and getCurrentUser loads it on first use.
     */
    public User currentUser;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final String className = MyApp.class.getName();
    public static int status = STATUS_IDLE;

    public MyApp() {
    }

    /**
     * The application context is not an Activity, so NEW_TASK is required, and CLEAR_TASK makes
     * the auth screen the only screen in the new task.
     */
    public static void startAuthActivity() {
        Intent intent = new Intent(getAppContext(), AuthActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        getAppContext().startActivity(intent);
    }

    public static Context getAppContext() {
        return instance;
    }

    public static MyApp getInstance() {
        if (instance == null) {
            synchronized (MyApp.class) {
                if (instance == null) {
                    instance = new MyApp();
                }
            }
        }
        return instance;
    }

    /**
     * Activities must add and remove themselves; the list has no locking, so all calls must stay
     * on one thread, and finishAllActivities calls finish on each entry without removing it.
     */
    public static List<Activity> activityStack = new LinkedList<Activity>();

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivities() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
    }

    /**
     * 启动LaunchActivity
     */
    public static void startLaunchActivity() {
        // Same task-clearing start as startAuthActivity, but landing on LaunchActivity.
        Intent intent = new Intent(getAppContext(), LaunchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        getAppContext().startActivity(intent);
    }

    /**
     * 初始化数据库
     */
    private void initDatabase() {
        // DbHelper.init must run before getDaoSession; the resulting session backs every user read
        // and write in this class.
        DbHelper.init(this);
        daoSession = DbHelper.getDaoSession(this);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 获取用户token
     */
    public String getUserToken() {
        // Returns an empty string, never null, when there is no user or the token is empty, so
        // callers can use the result without a null check.
        User user = getCurrentUser();
        if (user == null) {
            return "";
        }
        String token = user.getAccessToken();
        if (!StringUtils.isEmpty(token)) {
            return token;
        }
        return "";
    }

    /**
     * 获取缓存的登录用户的信息
     *
     * @return {@link User}
     */
        public User getCurrentUser() {
            // Only the first row of the user table is used, which relies on saveUser and
            // updateUserInfo keeping one row. If the table is empty the field stays null and the
            // query runs again on the next call.
            if (currentUser == null) {
                if (daoSession != null) {
                    List<User> lists = daoSession.getUserDao().queryBuilder().list();
                    if (lists != null && lists.size() > 0) {
                        currentUser = lists.get(0);
                    }
                }
            }
            return currentUser;
        }

    /**
     * 判断 token是否有效
     */
    public boolean isTokenValid() {
        // Expiry is createUserTime in milliseconds plus expiresIn seconds times 1000. For example,
        // a user saved at time T with expiresIn 7200 is valid until T + 7,200,000 ms; with no user
        // or an empty token the result is false.
        if (MyApp.getInstance().getCurrentUser() != null
                && !StringUtils.isEmpty(MyApp.getInstance().getCurrentUser().getAccessToken())
                && (MyApp.getInstance().getCurrentUser().getCreateUserTime() +
                MyApp.getInstance().getCurrentUser().getExpiresIn() * 1000L > System.currentTimeMillis())) {
            return true;
        }
        return false;
    }

    public void logout() {
        // The stored row is deleted before the cached field is cleared, so a later getCurrentUser
        // finds nothing to reload.
        daoSession.getUserDao().deleteAll();
        currentUser = null;
        ImManager.getInstance().logout2();
        JPushInterface.deleteAlias(instance, 0);
        PreferenceStore.getInstance().resetKeys();//清除本地数据
        finishAllActivities();//结束所有的页面
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static instance is assigned first because getAppContext and the SDK setup below go
        // through it.
        MyApp.instance = this;
        initDatabase();
        // The preference store must be initialised before initThirdPartyIfAgreed reads the
        // agreement flag from it.
        PreferenceStore.getInstance().init(getApplicationContext());
        //如果同意了协议则初始化各种SDK
        initThirdPartyIfAgreed();
        BasemapLayerFactory.getInstance().init(this, "YOUR_MAP_API_KEY");
    }

    private void initThirdPartyIfAgreed() {
        // Defaults to false, so on a fresh install no third-party SDK starts; initThirdPartySdks
        // is called only from here, so setting the flag later takes effect on the next process
        // start.
        Boolean isAgree = (Boolean) PreferenceStore.getInstance().get(Constants.KEY_AGREED_PRIVACY, false);
        if (isAgree) {
            initThirdPartySdks();
        }
    }

    /**
     * 初始化各种第三方sdk
     */
    private void initThirdPartySdks() {
        //初始化IM
        ImManager.getInstance().initIm();
        //初始化极光推送
        JPushInterface.setDebugMode(true);
        // getInstance returns this object here because onCreate has already assigned instance.
        JPushInterface.init(MyApp.getInstance());
        //关闭极光推送定位功能
        JPushInterface.setLbsEnable(this, false);
        String appKey = "registrationID=" + JPushInterface.getRegistrationID(this);
        //初始化友盟sdk
        String channelName = ChannelUtil.getChannel(getApplicationContext());

        // preInit is called before init with the same key and the channel name that ChannelUtil
        // reports for this install.
        UMConfigure.preInit(instance, "YOUR_UMENG_APP_KEY", channelName);
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", channelName, UMConfigure.DEVICE_TYPE_PHONE, "");
        //第三方广告初始化
        initAdSdk(getApplicationContext());
        AdUtils.init();
        //初始化腾讯bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //解决多个进程使用WebView的问题
        initWebViewSuffix();
        final PushClient pushClient = PushClient.getInstance(getApplicationContext());
        pushClient.turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == 0) {
                    // 获取regId
                    String regId = " regId= " + PushClient.getInstance(getApplicationContext()).getRegId();
                }
            }
        });
    }

    /**
     * 非主进程时为WebView设置单独的数据目录后缀
     */
    private void initWebViewSuffix() {
        // From API 28 each process that uses WebView needs its own data directory; the main
        // process, whose name equals the package name, keeps the default, and any other process
        // uses its own name as the suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getCurrentProcessName(this);
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * 初始化广告SDK
     *
     * @param context context
     */
    public void initAdSdk(Context context) {
        // Starts the ad SDK, registers adapter classes by channel name, then scans the manifest
        // activities for ones carrying id, content and action meta-data; only
        // NameNotFoundException for the app's own package is caught.
        try {
            GDTAdSdk.init(context, Constants.GDT_APP_ID);
            // 设置渠道
            GlobalSetting.setChannel(1);
            GlobalSetting.setEnableMediationTool(true);
            // 渠道名与对应adapter类名的映射
            Map<String, String> adapterClassNameMap = new HashMap<String, String>();
            adapterClassNameMap.put("BD", BdAdapter.class.getName());
            adapterClassNameMap.put("TT", TtAdapter.class.getName());
            adapterClassNameMap.put("KS", KsAdapter.class.getName());
            GlobalSetting.setPreloadAdapters(adapterClassNameMap);
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            // GET_META_DATA is needed for activityInfo.metaData to be filled; without it every
            // activity would fail the meta-data check.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
            if (packageInfo.activities != null) {
                for (ActivityInfo activityInfo : packageInfo.activities) {
                    Bundle metaData = activityInfo.metaData;
                    if (metaData != null && metaData.containsKey("id") && metaData.containsKey("content") && metaData.containsKey("action")) {
                        Class clazz = null;
                        try {
                            // An activity listed in the manifest whose class cannot be loaded is
                            // skipped by the continue, since clazz is still null in the catch.
                            clazz = Class.forName(activityInfo.name);
                        } catch (ClassNotFoundException e) {
                            if (clazz == null) {
                                // 清单中注册但找不到的Activity直接跳过
                                continue;
                            }
                        }
                        String id = metaData.getString("id");
                        String adName = metaData.getString("content");
                        String action = metaData.getString("action");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新本地DB用户缓存的信息
     *
     * @param user 更新用户信息
     */
    public void updateUserInfo(User user) {
        // Does nothing before a user is cached; only the profile fields below are copied, while
        // tokens, expiry and createUserTime keep their current values.
        if (currentUser == null || user == null) {
            return;
        }
        currentUser.setUserPhoto(user.getUserPhoto());
        currentUser.setNickName(user.getNickName());
        currentUser.setSelfDescr(user.getSelfDescr());
        currentUser.setOcrIdCertStatus(user.getOcrIdCertStatus());
        currentUser.setMobile(user.getMobile());
        currentUser.setIdCertStatus(user.getIdCertStatus());
        currentUser.setDriverCertStatus(user.getDriverCertStatus());
        currentUser.setAccountStatus(user.getAccountStatus());
        currentUser.setCreditScore(user.getCreditScore());
        currentUser.setAgreementTime(user.getAgreementTime());
        currentUser.setRentIncome(user.getRentIncome());
        currentUser.setEmergyContactStatus(user.getEmergyContactStatus());
        // Deleting before inserting keeps exactly one row in the user table.
        daoSession.getUserDao().deleteAll();
        daoSession.getUserDao().insert(currentUser);
    }

    /**
     * Matches this process id against the running app processes; returns null for a null context
     * or when no entry matches.
     */
    private String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * 保存用户登录后的信息
     *
     * @param user 登录用户的信息
     */
    public void saveUser(User user) {
        // Stamps createUserTime in milliseconds, which isTokenValid uses as the start of the
        // expiresIn window; a null user is ignored.
        if (user != null) {
            daoSession.getUserDao().deleteAll();
            user.setCreateUserTime(System.currentTimeMillis());
            currentUser = user;
            daoSession.getUserDao().insert(currentUser);
        }
    }

    /**
     * 刷新token
     */
    public void updateTokenInfo(TokenUser accessTokenResponse) {
        // getExpiredTime is treated as an absolute time in seconds and turned into seconds
        // remaining. For example, an expiry of now plus 7200 seconds gives expiresIn 7200, and
        // with createUserTime reset to now, isTokenValid stays true for 7,200,000 ms.
        if (currentUser != null) {
            currentUser.setAccessToken(accessTokenResponse.getAccessToken());
            currentUser.setRefreshToken(accessTokenResponse.getRefreshToken());
            long nowTimeSec = System.currentTimeMillis() / 1000;
            long expiredSecond = accessTokenResponse.getExpiredTime() - nowTimeSec;
            currentUser.setExpiresIn((int) expiredSecond);
            currentUser.setCreateUserTime(System.currentTimeMillis());
            daoSession.getUserDao().insert(currentUser);
        }
    }

}
