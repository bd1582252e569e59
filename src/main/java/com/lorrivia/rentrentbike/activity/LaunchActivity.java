/*
 * Runs the app's launch screen: it restores a cached group-member map, gets privacy consent on
 * first run, then either goes straight to the home or login screen or requests permissions and
 * loads a splash ad. fetchData picks the path, and checkAndRequestPermissions or requestPermission
 * lead to fetchSplashAd once every permission is granted. Ad callbacks (onADDismissed, onNoAD) and
 * the onPause/onResume pair share the canJumpImmediately flag, so leaving the screen happens only
 * when both the ad and the activity allow it. Every exit goes through goToHome, which picks
 * MainActivity or AuthActivity by token validity and finishes this activity.
 */
package com.lorrivia.rentrentbike.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import chat.ImManager;

import cn.jpush.android.api.JPushInterface;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;
import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.constant.Constants;
import com.umeng.commonsdk.UMConfigure;

import app.util.AdConfig;
import app.util.AdUtils;
import util.BdAdapter;
import app.util.BidResultReporter;
import app.util.DateFormatUtil;
import util.KsAdapter;
import app.util.PrefsUtils;
import app.util.PreferenceStore;

import permission.PermissionCallback;
import permission.PermissionUtil;

import dialog.AgreementDialog;

import channel.ChannelUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.TtAdapter;

/**
 * app启动页，目前作为广点通sdk开屏广告加载页
 *
 */
public class LaunchActivity extends Activity implements SplashADListener {

    public static final int bootDelayMillis = 1500;
    public static final int timeoutMillis = 4000;

    private ViewGroup splashContainer;
    protected TextView statusText;
    protected Button downloadButton;
    protected Button showAdButton;
    protected Button actionButton;
    protected LinearLayout bottomLayout;
    protected ImageView logoView;
    private AgreementDialog loadingDialog;
    public static final String skipCountdownFormat = "点击跳过 %d";
    private static final String className = LaunchActivity.class.getName();
    private SplashAD splashAd; // 开屏广告对象
    private boolean adLoaded; // 广告是否已经获取到
    private boolean biddingMode = false; // 竞价模式


    /**
     * A null value is passed to the SplashAD constructor as 0 by getSplashAd.
     */
    private Integer fetchDelay; // 拉取广告的超时时长

    private boolean fetchDone = false; // 广告预加载完毕标记
    private boolean fullScreenMode = false; //是否使用了全屏开发者自定义logo

    private boolean jumpEnabled = true; // 广告结束后是否跳转主页

    /**
     * Used only by onNoAD: a failed request keeps the screen up until this many milliseconds have
     * passed since requestStartTime.
     */
    private int minDisplayMillis = 2000; // 默认为两秒

    /**
     * Set by fetchSplashAd just before the SplashAD is built, so onNoAD measures elapsed time from
     * the request rather than from onCreate.
     */
    private long requestStartTime = 0; // 向广点通发起请求的起始时间

    /**
     * Bound to the main looper so delayed navigation runs on the UI thread; onDestroy clears every
     * pending message on it.
     */
    private Handler mainHandler;

    private TTAdNative adNative;
    /**
     * Code slot ID that loadTtSplashAd passes to AdSlot.Builder.
     */
    String codeId = "YOUR_TT_SPLASH_CODE_ID";//开屏代码块ID


    /**
     * 开屏广告是否了要跳过业务逻辑，即：跳过该开屏广告，直接开启App
     */
    private boolean canJumpImmediately = false;

    /**
     * The handler is created in the constructor, so it exists before onCreate and before any ad
     * callback can post to it.
     */
    public LaunchActivity() {
        mainHandler = new Handler(Looper.getMainLooper());
    }
 
    /**
     * The conditional passed to super.onCreate is null in either case, so saved state is never
     * handed to the framework. The routing decision in fetchData starts before the group-member
     * cache is restored.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        MyApp.status=MyApp.STATUS_ACTIVE;
        // 不恢复已保存的状态
        super.onCreate(savedInstanceState != null ? null : savedInstanceState);
        setContentView(R.layout.activity_launch);
        splashContainer = findViewById(R.id.splash_container);
        fetchData();
        // 恢复本地缓存的群成员
        try {
            // The cache key is "fetchGroupMembers" followed by the user ID, so each user's members
            // are stored separately; with no current user nothing is restored.
            if (MyApp.getInstance().getCurrentUser() != null) {
                String membersJson = (String) PrefsUtils.getPref(this, "fetchGroupMembers" + MyApp.getInstance().getCurrentUser().getUserId(), "");
                Gson gson = new Gson();
                if (!TextUtils.isEmpty(membersJson)) {
                    Map<String, List<String>> members = gson.fromJson(membersJson, new TypeToken<Map<String, List<String>>>() {}.getType());
                    if (members != null) {
                        // putAll merges into the shared cache, and a key already present is
                        // replaced by the stored list. Any exception here, such as malformed JSON,
                        // is caught and ignored so launch continues.
                        ImManager.groupMembersCache.putAll(members);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
 
    /**
     * Clearing the flag means an ad dismissal while paused, for example after an ad click opens
     * another screen, only re-arms the flag in next() and does not navigate.
     */
    @Override
    public void onPause() {
        super.onPause();
        canJumpImmediately = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the delayed goToHome posted by onNoAD, so it cannot start another activity after
        // this one is gone.
        mainHandler.removeCallbacksAndMessages(null);
    }
 
    /**
     * If the ad already ended while paused, next() was called and set the flag, so resuming now
     * leaves the screen; otherwise the flag is armed for the next dismissal.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (canJumpImmediately) {
            next();
        }
        canJumpImmediately = true;
    }
 
    /**
     * Collects the phone-state and storage permissions that are not yet granted. With none
     * missing, the ad is fetched at once; otherwise requestPermission walks the list starting at
     * its first entry.
     */
    @TargetApi(23)
    private void checkAndRequestPermissions() {
        List<String> permissions = new ArrayList<String>();
        if(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if ( checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ){
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissions.size() == 0) {
            fetchSplashAd(this, splashContainer, getPosId(), this);
        } else {
            requestPermission(permissions,permissions.get(0));
        }
    }

    /**
     * Chooses the launch path from two stored values: whether privacy consent was given, and the
     * SAVE_TIME timestamp. Without consent a dialog is shown, and the same date check runs only
     * after the user confirms.
     */
    private void fetchData(){
        try {
            // The stored value is cast to boolean, so a missing key yields the default false and
            // shows the agreement dialog.
            boolean isFirst = (boolean) PreferenceStore.getInstance().get(Constants.KEY_AGREED_PRIVACY, false);
            if (!isFirst){
                loadingDialog = new AgreementDialog(this,new AgreementDialog.ConfirmListener(){
                    @Override
                    public void callback() {
                        // SDKs are started only after consent; the consent flag is written after
                        // initSdks returns, so an exception there leaves consent unrecorded and
                        // the catch block goes home.
                        initSdks();
                        PreferenceStore.getInstance().put(Constants.KEY_AGREED_PRIVACY,true);
                        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APPKEY", ChannelUtil.getChannel(getApplicationContext()), UMConfigure.DEVICE_TYPE_PHONE, "");
                        String saveTime = (String) PreferenceStore.getInstance().get("SAVE_TIME", "");
                        // isTimeExceeded compares the stored SAVE_TIME with the current time using
                        // a zero threshold. When it returns true, the permission and ad path runs
                        // on API 23 and later, while older versions go straight home.
                        boolean areDatesSameDay = DateFormatUtil.isTimeExceeded(String.valueOf(saveTime), String.valueOf(System.currentTimeMillis()), 0L);
                        if (areDatesSameDay){
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                checkAndRequestPermissions();
                            } else {
                                goToHome();
                            }
                        }else {
                            // SAVE_TIME is written only when none was stored, so an existing
                            // timestamp is never moved forward; this branch always skips the ad.
                            if (TextUtils.isEmpty(saveTime)){
                                PreferenceStore.getInstance().put("SAVE_TIME","" + System.currentTimeMillis());
                            }
                            goToHome();
                        }
                        // The dialog is dismissed after navigation has started; goToHome has
                        // already called finish at that point.
                        if (loadingDialog != null){
                            loadingDialog.dismiss();
                        }
                    }
                }, new AgreementDialog.CancelListener() {
                    // Declining the agreement closes the launch screen without starting any other
                    // activity.
                    @Override
                    public void callback() {
                        if (loadingDialog != null){
                            loadingDialog.dismiss();
                        }
                        finish();
                    }
                });
                if (loadingDialog != null){
                    loadingDialog.show();
                }
            }else {
                // Returning users repeat the same date check without seeing the dialog.
                String saveTime = (String) PreferenceStore.getInstance().get("SAVE_TIME", "");
                boolean areDatesSameDay = DateFormatUtil.isTimeExceeded(String.valueOf(saveTime), String.valueOf(System.currentTimeMillis()), 0L);
                if (areDatesSameDay){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkAndRequestPermissions();
                    } else {
                        goToHome();
                    }
                }else {
                    if (TextUtils.isEmpty(saveTime)){
                        PreferenceStore.getInstance().put("SAVE_TIME","" + System.currentTimeMillis());
                    }
                    goToHome();
                }
            }
        }catch (Exception e){
            // Any exception in either path, including a failed cast of a stored preference,
            // dismisses a visible dialog and falls back to goToHome.
            if (loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            goToHome();
        }
    }

    //统一完成
    private void initSdks(){
        // Starts IM, push, analytics and ad SDKs in sequence. It is called only from the consent
        // callback in fetchData, so on later launches these calls are not made from this class.
        ImManager.getInstance().initIm();
        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(MyApp.getInstance());
        JPushInterface.setLbsEnable(this, false);
        // The push registration ID is read right after init and only concatenated into a local
        // string here.
        String registrationId = "registrationID=" + JPushInterface.getRegistrationID(this);
        //友盟统计
        String channel = ChannelUtil.getChannel(getApplicationContext());
        UMConfigure.preInit(getApplicationContext(), "YOUR_UMENG_APPKEY", channel);
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APPKEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        //广点通初始化
        initGdtSdk(getApplicationContext());
        AdUtils.init();
    }

    /**
     * Only request code 1024 with every result granted leads to the ad. Any other code or denial
     * shows a toast and goes home.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAd(this, splashContainer, getPosId(), this);
        } else {
            Toast.makeText(this, "未授权部分功能将会受到影响", Toast.LENGTH_SHORT).show();
            goToHome();
        }
    }

    /**
     * Returns true for an empty results array, since no entry equals PERMISSION_DENIED.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    /**
     * Delegates to next(), so the dismissal is held if the activity is paused and carried out once
     * it resumes.
     */
    @Override
    public void onADDismissed() {
        next();
    }

    /**
     * Called when no splash ad is available. In bidding mode before preload finishes it only shows
     * the error text; otherwise it waits out the minimum display time and then navigates.
     */
    @Override
    public void onNoAD(AdError adError) {
        String str = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s",
                adError.getErrorCode(), adError.getErrorMsg());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        // This branch returns without scheduling navigation, so the screen stays until the user
        // acts.
        if (biddingMode && !fetchDone) { // 竞价模式下，数据拉取失败，直接显示错误码
            statusText.setText(str);
            return;
        }

        // 广告维持最短展示时长
        long alreadyDelayMills = System.currentTimeMillis() - requestStartTime;
        // Remaining wait equals minDisplayMillis minus elapsed time, floored at zero: 500 ms
        // elapsed gives 1500 ms more, and 2500 ms elapsed gives 0.
        long shouldDelayMills = alreadyDelayMills > minDisplayMillis ? 0 : minDisplayMillis
                - alreadyDelayMills; // 计算还须展示的时长
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // goToHome already finishes the activity, so the finish() after it is repeated;
                // with jumpEnabled false, only finish() runs.
                if (jumpEnabled){
                    try {
                        goToHome();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                finish();
            }
        }, shouldDelayMills);
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADClicked() {
    }

    /**
     * Marks the ad as loaded, attaches the download-confirm listener when AdConfig enables it,
     * shows the expiry time in bidding mode, and always reports the bid result.
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
        adLoaded = true;
        String msg = "SplashADFetch expireTimestamp: " + expireTimestamp + ", eCPMLevel = "
                + splashAd.getECPMLevel() + ", ECPM: " + splashAd.getECPM()
                + ", testExtraInfo:" + splashAd.getExtraInfo().get("mp") + ", request_id:"
                + splashAd.getExtraInfo().get("request_id");
        if (AdConfig.downloadConfirmEnabled) {
            splashAd.setDownloadConfirmListener(AdConfig.downloadConfirmListener);
        }
        if (biddingMode) {
            showAdButton.setEnabled(true);
            // Whole seconds until expiry are split into minutes and seconds: 125 seconds gives
            // minute = 2 and second = 125 - 120 = 5.
            long times = (expireTimestamp - SystemClock.elapsedRealtime()) / 1000;
            long minute = times / 60;
            long second = times - minute * 60;
            statusText.setText("加载成功,广告将在:" + minute + "分" + second
                    + "秒后过期，请在此之前展示(showAd)");
        }
        // Runs on every successful load, whether or not bidding mode is on.
        reportBiddingResult(splashAd);
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * A two-step handshake with onResume and onPause: the first call while the flag is false only
     * arms it, and a call with the flag set goes home and finishes.
     */
    private void next() {
        if (canJumpImmediately) {
                if (jumpEnabled){
                    try {
                        goToHome();
                    } catch (Exception e) {
                    }
                }
            finish();
        } else {
            canJumpImmediately = true;
        }
    }

    /**
     * Valid token leads to MainActivity, otherwise AuthActivity. In both cases this activity
     * finishes, so back navigation cannot return to the launch screen.
     */
    private void goToHome() {
        if (MyApp.getInstance().isTokenValid()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            Intent intent = new Intent(this, AuthActivity.class);
            startActivity(intent);
        }
        finish();
    }


    /**
     * 拉取开屏广告
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param SplashPosID   广告位ID
     * @param adListener    广告状态监听器
     */
    private void fetchSplashAd(Activity activity, ViewGroup adContainer, String SplashPosID,
                                  SplashADListener adListener) {
        // The timestamp must be set before the SDK call, because onNoAD may fire and read it.
        requestStartTime = System.currentTimeMillis();
        // An empty bid token selects the SplashAD constructor without a token in getSplashAd.
        splashAd = getSplashAd(activity, SplashPosID, adListener, fetchDelay, "");

        // Four combinations: bidding mode only fetches, so showing must be triggered later, while
        // normal mode fetches and shows in the container; fullScreenMode picks the full-screen
        // variant of each.
        if (biddingMode) { // 设置 fetchAdOnly 即可实现竞价功能
            if (fullScreenMode) {
                splashAd.fetchFullScreenAdOnly();
            } else {
                splashAd.fetchAdOnly();
            }
        } else {
            if (fullScreenMode) {
                splashAd.fetchFullScreenAndShowIn(adContainer);
            } else {
                splashAd.fetchAndShowIn(adContainer);
            }
        }
    }


    /**
     * Builds the SplashAD with a bid token only when one is given. A null fetchDelay becomes 0,
     * full-screen mode takes the developer logo from the intent extra "developer_logo" (0 if
     * absent), and load parameters for "splash" are attached in every case.
     */
    public SplashAD getSplashAd(Activity activity, String posId, SplashADListener SplashADListener, Integer fetchDelay, String bidToken) {
        SplashAD splashAD;
        if (!TextUtils.isEmpty(bidToken)) { // 竞价模式
            splashAD = new SplashAD(activity, posId, SplashADListener, fetchDelay == null ? 0
                    : fetchDelay, bidToken);
        } else {
            splashAD = new SplashAD(activity, posId, SplashADListener,
                    fetchDelay == null ? 0 : fetchDelay);
        }
        if (fullScreenMode) {
            splashAD.setDeveloperLogo(getIntent().getIntExtra("developer_logo", 0));
        }
        splashAD.setLoadAdParams(AdUtils.getLoadAdParams("splash"));
        return splashAD;
    }


    /**
     * Requests permissions one at a time. Each grant removes the head of the shared list and
     * recurses on the next entry, and an empty list triggers the ad fetch. Any denial ends the
     * chain with goToHome. For example, [phone, read storage, write storage] makes three requests
     * before fetching.
     */
    private void requestPermission(final List<String> list, final String permission) {
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            PermissionUtil.requestPhoneState(LaunchActivity.this, new PermissionCallback() {
                @Override
                public void onGranted(List<String> grantPermissions) {
                    // The list is mutated in place, so the recursive call always sees the
                    // remaining permissions at index 0.
                    list.remove(0);
                    if (list.size() > 0) {
                        requestPermission(list, list.get(0));
                    } else {
                        fetchSplashAd(LaunchActivity.this, splashContainer, getPosId(), LaunchActivity.this);
                    }
                }

                @Override
                public void onDenied(List<String> refusePermissions) {
                    goToHome();
                }
            });
        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            // Read and write storage both go through requestStoragePermission, and each grant
            // still removes only one entry from the list.
            PermissionUtil.requestStoragePermission(LaunchActivity.this, new PermissionCallback() {
                @Override
                public void onGranted(List<String> grantPermissions) {
                    list.remove(0);
                    if (list.size() > 0) {
                        requestPermission(list, list.get(0));
                    } else {
                        fetchSplashAd(LaunchActivity.this, splashContainer, getPosId(), LaunchActivity.this);
                    }
                }

                @Override
                public void onDenied(List<String> refusePermissions) {
                    goToHome();
                }
            });
        } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            // Same chaining as the other branches, for coarse location.
            PermissionUtil.requestLocationPermission(LaunchActivity.this, new PermissionCallback() {
                @Override
                public void onGranted(List<String> grantPermissions) {
                    list.remove(0);
                    if (list.size() > 0) {
                        requestPermission(list, list.get(0));
                    } else {
                        fetchSplashAd(LaunchActivity.this, splashContainer, getPosId(), LaunchActivity.this);
                    }
                }
                @Override
                public void onDenied(List<String> refusePermissions) {
                    goToHome();
                }
            });
        }
    }

    /**
     * Placement ID used for every SplashAD request made by this activity.
     */
    private String getPosId() {
        return "YOUR_GDT_SPLASH_POS_ID";
    }

    /**
     * Loads a splash ad through TTAdNative with a 1080x1920 image size and a 4000 ms timeout.
     * Error, timeout, a null ad, a missing view or container, or a finishing activity all fall
     * back to goToHome.
     */
    private void loadTtSplashAd(){
        adNative = TtAdapter.getAdManager().createAdNative(this);

        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(1080, 1920)
                .build();
        // The listener methods are annotated @MainThread, so they touch splashContainer directly
        // without posting to mainHandler.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener(){
            @MainThread
            @Override
            public void onError(int code, String message) {
                goToHome();
            }

            @MainThread
            @Override
            public void onTimeout() {
                goToHome();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    goToHome();
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // Existing children are removed before adding, so the container holds only this
                // splash view.
                if (view != null && splashContainer != null && !LaunchActivity.this.isFinishing()) {
                    splashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    splashContainer.addView(view);
                } else {
                    goToHome();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    // Both skip and time-over end in goToHome; click and show callbacks do
                    // nothing.
                    @Override
                    public void onAdSkip() {
                        goToHome();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goToHome();
                    }
                });

                // A download listener is attached only for ads whose interaction type is a
                // download.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Per-listener flag; onDownloadActive sets it on its first call.
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, 4000);
    }


    /***
     * 初始化广点通sdk及预加载的聚合适配器
     * @param context
     */
    public void initGdtSdk(Context context) {

        // Initialises the ad SDK with its app ID and channel, turns on the mediation tool and
        // registers preload adapters. It then scans this package's activities for meta-data that
        // has id, content and action keys. Only NameNotFoundException is caught, so any other
        // exception propagates to initSdks.
        try {
            // 初始化广点通sdk
            GDTAdSdk.init(context, Constants.GDT_APP_ID);
            // 在初始化sdk后设置渠道号
            GlobalSetting.setChannel(1);

            GlobalSetting.setEnableMediationTool(true);
            Map<String, String> map = new HashMap<>();
            map.put("BD", BdAdapter.class.getName());
            map.put("TT", TtAdapter.class.getName());
            map.put("KS", KsAdapter.class.getName());
            // Keys "BD", "TT" and "KS" map to the fully qualified names of the adapter classes.
            GlobalSetting.setPreloadAdapters(map);
            final String pkgName = context.getPackageName();
            // GET_META_DATA is needed for activityInfo.metaData to be filled in, and
            // GET_ACTIVITIES for pi.activities.
            PackageInfo pi = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES);
            // activity 的 meta-data 需包括 id content action 三个 key
            if (pi.activities != null) {
                for (ActivityInfo activityInfo : pi.activities) {
                    Bundle bundle = activityInfo.metaData;
                    if (bundle != null) {
                        if (bundle.containsKey("id") && bundle.containsKey("content") && bundle.containsKey("action")) {
                            try {
                                // An activity whose declared class cannot be loaded is skipped
                                // before its values are read.
                                Class.forName(activityInfo.name);
                            } catch (ClassNotFoundException e) {
                                continue;
                            }

                            String id = bundle.getString("id");
                            String content = bundle.getString("content");
                            String action = bundle.getString("action");
                        }
                    }
                }
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the result through BidResultReporter, then sets the bid eCPM to 300 only when AdUtils
     * reports bidding enabled.
     */
    private void reportBiddingResult(SplashAD splashAD) {
        BidResultReporter.reportBidResult(splashAD);
        if (AdUtils.isBidEnabled()) {
            splashAD.setBidECPM(300);
        }
    }

}
