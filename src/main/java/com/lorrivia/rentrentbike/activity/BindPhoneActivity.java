/*
 * Lets a user link a phone number to the account named by an auth key from the launching intent.
 * The user asks for an SMS code. A successful send starts a 60-second timer that locks the resend
 * button. Submit checks the inputs in a fixed order, then posts phone, code and key to the bind
 * endpoint. A successful bind saves the returned ids and tokens as the current user, then
 * startCountDown runs initStatusBar, which sends the saved nickname and photo as a profile update
 * and, when that succeeds, opens MainActivity and closes this screen.
 */
package com.lorrivia.rentrentbike.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.R2;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.bean.BindVo;
import com.lorrivia.rentrentbike.bean.User;
import com.lorrivia.rentrentbike.constant.Constants;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;
import com.lorrivia.rentrentbike.network.HttpConstant;
import com.lorrivia.rentrentbike.network.HttpRequests;

import app.util.PreferenceStore;
import app.util.RsaUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

import callback.ApiCallback;

public class BindPhoneActivity extends BaseActivity {
    public static final String CLASS_NAME = BindPhoneActivity.class.getName();

    @BindView(R2.id.bindphone_et)
    public EditText bindPhoneEt;
    @BindView(R2.id.code_et)
    public EditText codeEt;
    @BindView(R2.id.send_code_tv)
    public TextView sendCodeTv;
    @BindView(R2.id.bindphone_submit_tv)
    public TextView bindphoneSubmitTv;
    @BindView(R2.id.check_rule)
    public CheckBox checkRule;
    @BindView(R2.id.tv_rule)
    public TextView tvRule;

    /**
     * Created in initData and set to null in onDestroy, so any code that may run after destruction
     * must check for null before starting it.
     */
    public CountDownTimer countDownTimer;

    /**
     * Read from the "AUTH_KEY" extra and null when that extra is missing, in which case submit
     * shows auth_key_error instead of calling bindUser.
     */
    public String authKey;
    @Override
    public int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            authKey = intent.getStringExtra("AUTH_KEY");
        }
        statusBar.transparentStatusBar().statusBarDarkFont(true).init();
        //验证码重发倒计时60秒，每秒刷新一次
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onFinish() {
                sendCodeTv.setClickable(true);
                sendCodeTv.setText("发送验证码");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeTv.setClickable(false);
                // Integer division truncates, so 42,700 ms left shows "42后重新发送"; each tick keeps
                // the button unclickable until onFinish enables it again.
                sendCodeTv.setText(millisUntilFinished / 1000 + "后重新发送");
            }
        };
    }

    @Override
    public void initListener() {
    }

    /**
     * Starts no timer: it only calls initStatusBar on the given activity, which is the step
     * bindUser takes after a successful bind.
     */
    public static void startCountDown(BindPhoneActivity activity) {
        activity.initStatusBar();
    }

    private void initStatusBar() {
        // Only non-empty saved values go into the request, so a missing nickname or photo is left
        // out rather than sent as an empty string.
        Map<String, Object> map = new HashMap<>();
        String mNickName = (String) PreferenceStore.getInstance().get(Constants.NICK_KEY, "");
        String mUserPhoto = (String) PreferenceStore.getInstance().get(Constants.HEAD_URL_KEY, "");
        if (!TextUtils.isEmpty(mNickName)) {
            map.put("nickName", mNickName);
        }
        if (!TextUtils.isEmpty(mUserPhoto)) {
            map.put("userPhoto", mUserPhoto);
        }
        HttpRequests.SingletonHolder.getHttpRequests().requestUpdateUserInfo(new ApiCallback<ApiRequest>(this,false) {
            @Override
            public void onSuccess(ApiRequest result) {
                // Any code other than "0" shows the server's message and keeps the user here; only
                // "0" refreshes user info, opens MainActivity and finishes this activity.
                if (!"0".equals(result.getCode())) {
                    ToastUtils.showWithThrottle(result.getMsg());
                } else {
                    UserInfoManager.getInstance().refreshUserInfo();
                    openActivity(MainActivity.class);
                    finish();
                }
            }

            @Override
            public void onFailure(ApiException e) {
                ToastUtils.showWithThrottle(e.getErrorMsg());
            }
        }, map);
    }


    @OnClick({R.id.bindphone_submit_tv, R.id.send_code_tv,R.id.tv_rule,R.id.tv_rule_pr})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bindphone_submit_tv:
                // Checks run in this order and each failure breaks out after one toast, so the
                // user sees only the first problem, e.g. an empty phone is reported even when the
                // SMS code is also empty and the rule box unchecked.
                String phone = bindPhoneEt.getText().toString().trim();
                String smsCode = codeEt.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    showToast(R.string.toast_phone_null);
                    break;
                }
                if (!StringUtils.isPhoneNumber(phone)) {
                    showToast(R.string.toast_error_phone);
                    break;
                }
                if (StringUtils.isEmpty(smsCode)) {
                    showToast(R.string.toast_smsCode_null);
                    break;
                }
                if(!checkRule.isChecked()){
                    showToast(R.string.toast_access_rule);
                    break;
                }
                if(!TextUtils.isEmpty(authKey)){
                    bindUser(phone,smsCode,authKey);
                }else{
                    showToast(R.string.auth_key_error);
                }
                break;
            case R.id.send_code_tv:
                // Reuses the phone variable declared in the submit case, since all cases of the
                // switch share one scope.
                phone = bindPhoneEt.getText().toString().trim();
                if (StringUtils.isPhoneNumber(phone)) {
                    sendSmsCode(phone);
                } else {
                    showToast(R.string.toast_error_phone);
                }
                break;
            case R.id.tv_rule:
                // Both rule links open WebViewActivity with a URL and a title; the two cases
                // differ only in the URL constant and the title string.
                Intent intent = new Intent(this,WebViewActivity.class);
                intent.putExtra(Constants.WEB_URL_KEY, HttpConstant.WEB_APP_RULE);
                intent.putExtra(Constants.WEB_SHOW_TITLE_KEY, getString(R.string.guide_agreement_title));
                startActivity(intent);
                break;
            case R.id.tv_rule_pr:
                intent = new Intent(this,WebViewActivity.class);
                intent.putExtra(Constants.WEB_URL_KEY, HttpConstant.PRIVACY);
                intent.putExtra(Constants.WEB_SHOW_TITLE_KEY, getString(R.string.user_privacy_title));
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending onTick and onFinish calls that would otherwise write to
        // sendCodeTv after the activity is gone; nulling the field makes a late SMS response skip
        // starting it.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }



    private void bindUser(String phone, String smsCode, String authKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("smsCode", smsCode);
        map.put("key", authKey);

        HttpRequests.SingletonHolder.getHttpRequests().requestBindUser(new ApiCallback<ApiRequest<BindVo>>(this) {
            @Override
            public void onSuccess(ApiRequest<BindVo> result) {
                if (!"0".equals(result.getCode())) {
                    ToastUtils.showWithThrottle(result.getMsg());
                } else {
                    BindVo bindVo = result.getData();
                    User user = new User();
                    // Ids and expiry arrive as strings; only non-empty values are parsed to int,
                    // so an empty one leaves the matching User property unset.
                    if(!TextUtils.isEmpty(bindVo.getUserId())){
                        user.setUserId(Integer.parseInt(bindVo.getUserId()));
                    }
                    if(!TextUtils.isEmpty(bindVo.getExpiresIn())){
                        user.setExpiresIn(Integer.parseInt(bindVo.getExpiresIn()));
                    }
                    // String concatenation stores a null token as the text "null", never as
                    // null.
                    user.setAccessToken(""+bindVo.getAccessToken());
                    user.setRefreshToken(""+bindVo.getRefreshToken());
                    // The new user is saved before refreshUserInfo and before startCountDown moves
                    // on to the profile update and MainActivity.
                    MyApp.getInstance().saveUser(user);
                    UserInfoManager.getInstance().refreshUserInfo();
                    startCountDown(BindPhoneActivity.this);
                }

            }

            @Override
            public void onFailure(ApiException e) {
                ToastUtils.showWithThrottle(e.getErrorMsg());
            }
        }, map);
    }



    /**
     * 获取验证码
     */
    private void sendSmsCode(String phone) {
        // The phone is sent only in the form RsaUtils.encryptMobileParams builds from it and the
        // current time; "login_check" is passed unchanged as a separate argument.
        HttpRequests.SingletonHolder.getHttpRequests().requestSmsCode(new ApiCallback<ApiRequest<User>>(BindPhoneActivity.this) {
            @Override
            public void onSuccess(ApiRequest<User> result) {
                if (!"0".equals(result.getCode())) {
                    ToastUtils.showWithThrottle(result.getMsg());
                } else {
                    ToastUtils.showWithThrottle(getString(R.string.send_success));
                    // The timer is null once onDestroy has run, so a response that arrives after
                    // the screen has closed starts nothing.
                    if (getCountDownTimer(BindPhoneActivity.this) != null)
                        getCountDownTimer(BindPhoneActivity.this).start();
                }
            }

            @Override
            public void onFailure(ApiException e) {
                ToastUtils.showWithThrottle(e.getErrorMsg());
            }
        }, RsaUtils.encryptMobileParams(phone, System.currentTimeMillis()), "login_check");
    }

    /**
     * Static accessor used by sendSmsCode's callback; it returns null after onDestroy.
     */
    public static CountDownTimer getCountDownTimer(BindPhoneActivity instance) {
        return instance.countDownTimer;
    }



}
