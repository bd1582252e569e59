/*
 * Login screen offering phone login, WeChat login and links to the service and privacy agreements.
 * WeChat login runs as a chain: the click starts authorisation only when the agreement box is
 * checked, the result arrives as an AuthEvent on the EventBus, its code is exchanged for an access
 * token and openid, these fetch the WeChat profile, and both are then sent to the app server. The
 * server reply decides the outcome: bind a phone number, save the user and continue, or go back to
 * the launch screen. EventBus registration in initData pairs with the guarded unregister in
 * onDestroy.
 */
package com.lorrivia.rentrentbike.activity;

import rx.Observer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.bean.AccessTokenVo;
import com.lorrivia.rentrentbike.bean.AuthEvent;
import com.lorrivia.rentrentbike.bean.BindVo;
import com.lorrivia.rentrentbike.bean.KeyVo;
import com.lorrivia.rentrentbike.bean.User;
import com.lorrivia.rentrentbike.bean.UserInformVo;
import com.lorrivia.rentrentbike.constant.Constants;
import com.lorrivia.rentrentbike.network.HttpConstant;
import com.lorrivia.rentrentbike.network.RetrofitUtil;

import app.util.GsonUtils;
import app.util.PreferenceStore;
import app.util.ToastUtils;
import app.util.UserInfoManager;
import app.util.WeChatUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: 授权页面，包括微信授权和 用户协议说明
 */
public class AuthActivity extends BaseActivity {
    @BindView(R.id.btn_weixin)
    public RelativeLayout btnWeiXin; //微信登录
    @BindView(R.id.btn_login)
    public RelativeLayout btnLogin;//手机号登录
    @BindView(R.id.check_rule)
    public CheckBox checkRule; //单选框
    @BindView(R.id.tv_rule)
    public TextView tvRule;//用户服务协议

    public static final String className = AuthActivity.class.getName();

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    public void initData() {
        super.initData();
        // Events posted before this registration are not delivered, because the subscriber below
        // is not sticky.
        statusBar.transparentStatusBar().statusBarDarkFont(true).init();
        //注册订阅者
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.btn_login, R.id.btn_weixin, R.id.tv_rule, R.id.phone_login_tv, R.id.tv_rule_pr})
    public void onClick(View view) {
        Intent intent;
        // Both the phone-login button and its text label start LoginActivity without requiring the
        // agreement box.
        switch (view.getId()) {
            case R.id.btn_login://手机号登陆
            case R.id.phone_login_tv://点击文字同样实现手机号快捷登陆
                startActivity(new Intent(AuthActivity.this, LoginActivity.class));
                break;
            case R.id.btn_weixin://微信登陆
                // WeChat login is refused with a toast until the agreement box is checked.
                if (!checkRule.isChecked()) {
                    showToast(R.string.agreement_rule_error);
                    return;
                }
                // Any exception while starting WeChat authorisation ends the click with no message
                // shown.
                try {
                    WeChatUtils.getInstance().loginWeChatSafe(this);
                } catch (Exception e) {
                    break;
                }
                break;
            // Both agreement links open WebViewActivity with the page URL and title passed as
            // extras.
            case R.id.tv_rule://跳转用户协议服务
                intent = new Intent(AuthActivity.this, WebViewActivity.class);
                intent.putExtra(Constants.WEB_URL_KEY, HttpConstant.WEB_APP_RULE);
                intent.putExtra(Constants.WEB_SHOW_TITLE_KEY, getString(R.string.guide_agreement_title));
                startActivity(intent);
                break;
            case R.id.tv_rule_pr://跳转隐私协议
                intent = new Intent(AuthActivity.this, WebViewActivity.class);
                intent.putExtra(Constants.WEB_URL_KEY, HttpConstant.PRIVACY);
                intent.putExtra(Constants.WEB_SHOW_TITLE_KEY, getString(R.string.user_privacy_title));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消订阅
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void fetchAccessToken(String code) {
        // Exchanges the one-time authorisation code for a token using grant type
        // authorization_code; the request runs on the io scheduler and results arrive on the main
        // thread.
        RetrofitUtil.createService(HttpConstant.WECHAT_ROOT).accessToken(Constants.WX_APP_ID, Constants.WX_APP_SECRET, code, "authorization_code")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccessTokenVo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(AccessTokenVo accessTokenVo) {
                        // Appending an empty string stores the text null when a value is missing,
                        // rather than a null entry.
                        PreferenceStore.getInstance().put(Constants.ACCESS_TOKEN_KEY, accessTokenVo.getAccessToken() + "");
                        PreferenceStore.getInstance().put(Constants.OPEN_ID_KEY, accessTokenVo.getOpenid() + "");
                        //调用微信用户的信息
                        callFetchUserInfo(AuthActivity.this, accessTokenVo.getAccessToken(), accessTokenVo.getOpenid());
                    }
                });
    }

    //微信登录回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthEvent(AuthEvent mAuthEvent) {
        // Only a non-empty code continues the chain; an empty code or an exception while starting
        // the request shows a toast asking the user to retry.
        if (mAuthEvent == null) return;
        try {
            if (!TextUtils.isEmpty(mAuthEvent.getCode())) {
                fetchAccessToken(mAuthEvent.getCode());
            } else {
                ToastUtils.show("授权失败，请重启授权");
            }
        } catch (Exception e) {
            ToastUtils.show("授权失败，请重启授权或手机号登录");
        }
    }

    /**
     * Static relays that call the private fetch and login methods on the given activity instance.
     */
    public static void callFetchUserInfo(AuthActivity authActivity, String accessToken, String openid) {
        authActivity.fetchWeChatUserInfo(accessToken, openid);
    }

    public static void callLogin(AuthActivity authActivity, String accessToken, String openid) {
        authActivity.loginWithAuth(accessToken, openid);
    }

    public static String getClassName() {
        return className;
    }

    private void fetchWeChatUserInfo(String accessToken, String openId) {
        // Both values are required; if either is empty the chain stops here with a toast.
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
            ToastUtils.show("授权登录失败!");
            return;
        }
        RetrofitUtil.createService(HttpConstant.WECHAT_ROOT).userInfo(accessToken, openId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInformVo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("授权登录失败!请手机登录");
                    }

                    @Override
                    public void onNext(UserInformVo userInfoResponse) {
                        if (userInfoResponse != null) {
                            PreferenceStore.getInstance().put(Constants.USER_INFO_KEY, userInfoResponse.toString());
                            PreferenceStore.getInstance().put(Constants.NICK_KEY, userInfoResponse.getNickname() + "");
                            // Escaped slashes in the avatar URL are turned back into plain slashes
                            // before the URL is stored.
                            String headimgurl = userInfoResponse.getHeadimgurl().replace("\\/", "/");
                            PreferenceStore.getInstance().put(Constants.HEAD_URL_KEY, headimgurl + "");
                            // The server login is reached only after the profile is stored, so the
                            // saved nickname and avatar exist by then.
                            callLogin(AuthActivity.this, accessToken, openId);
                        }
                    }
                });
    }

    private void loginWithAuth(String accessToken, String openId) {
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
            ToastUtils.show("授权有误!");
            return;
        }
        // The body is untyped, so the branch is chosen by searching its string form for code=402,
        // code=0 or code=401, in that order; any other reply does nothing.
        RetrofitUtil.createService2(HttpConstant.BASEURL).requestAuthLogin(accessToken, openId).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response != null && response.body() != null) {
                    String result = response.body().toString();
                    // Code 402 means the WeChat account needs a phone number: the key from data is
                    // passed to BindPhoneActivity as AUTH_KEY, and a missing or empty key leaves
                    // the user on this screen.
                    if (result.contains("code=402")) {
                        try {
                            JSONObject resultJson = new JSONObject(result);
                            JSONObject dataJson = resultJson.getJSONObject("data");
                            KeyVo mKeyVo = GsonUtils.fromJson(dataJson.toString(), KeyVo.class);
                            if (mKeyVo != null && !TextUtils.isEmpty(mKeyVo.getKey())) {
                                Intent intent = new Intent(AuthActivity.this, BindPhoneActivity.class);
                                intent.putExtra("AUTH_KEY", mKeyVo.getKey());
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (result.contains("code=0")) { //授权成功
                        // On code 0 a new User is built from the data block; userId and expiresIn
                        // arrive as strings and are parsed only when non-empty, otherwise they
                        // keep their defaults.
                        try {
                            JSONObject resultJson = new JSONObject(result);
                            JSONObject dataJson = resultJson.getJSONObject("data");
                            BindVo mBindVo = GsonUtils.fromJson(dataJson.toString(), BindVo.class);
                            if (mBindVo != null) {
                                User user = new User();
                                if (!TextUtils.isEmpty(mBindVo.getUserId())) {
                                    user.setUserId(Integer.parseInt(mBindVo.getUserId()));
                                }
                                if (!TextUtils.isEmpty(mBindVo.getExpiresIn())) {
                                    user.setExpiresIn(Integer.parseInt(mBindVo.getExpiresIn()));
                                }
                                user.setAccessToken(mBindVo.getAccessToken() + "");
                                user.setRefreshToken(mBindVo.getRefreshToken() + "");
                                // saveUser replaces any stored user and stamps createUserTime,
                                // starting the expiresIn window used by isTokenValid.
                                MyApp.getInstance().saveUser(user);
                                //刷新用户信息
                                UserInfoManager.getInstance().refreshUserInfo();
                                // The extra defaults to true, so MainActivity opens unless the
                                // caller passed false; this screen finishes either way.
                                if (getIntent().getBooleanExtra(Constants.LOGIN_TO_MAIN_ACTION, true)) openActivity(MainActivity.class);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (result.contains("code=401")) {
                        // Code 401 clears the task and restarts at LaunchActivity.
                        MyApp.startLaunchActivity();
                    }
                }
            }

            // Network failures show the throwable's message, or the text null when it has none.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                //提示请求失败信息
                ToastUtils.show(t.getMessage() + "");
            }
        });
    }
}
