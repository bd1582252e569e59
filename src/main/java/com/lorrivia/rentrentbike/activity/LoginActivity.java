/*
 * Runs SMS sign-in: the phone number is checked before either button acts, the send button asks
 * for a code and starts a one-minute resend countdown, and submit needs both the code and the
 * ticked agreement box. A successful login stores the user, refreshes the cached user info and
 * closes any AuthActivity left in the stack. It then either opens MainActivity or simply finishes,
 * according to the flag that AuthActivity was started with.
 */
package com.lorrivia.rentrentbike.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.bean.User;
import com.lorrivia.rentrentbike.constant.Constants;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;
import com.lorrivia.rentrentbike.network.HttpRequests;

import app.util.RsaUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UserInfoManager;
import callback.ApiCallback;

/**
 * 手机号验证码登录：获取短信验证码，登录成功后保存用户并进入主页
 */
public class LoginActivity extends BaseActivity {
    public EditText phoneEt;
    public EditText codeEt;
    public TextView sendCodeTv;
    public CheckBox checkRule;
    /**
     * Created in initView, then cancelled and cleared in onDestroy; the null check in the SMS
     * reply relies on that clearing.
     */
    public CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        super.initView();
        phoneEt = findViewById(R.id.login_phone_et);
        codeEt = findViewById(R.id.login_code_et);
        sendCodeTv = findViewById(R.id.login_send_code_tv);
        checkRule = findViewById(R.id.check_rule);
        // Both buttons share onClick, which branches on the view id only after the phone checks
        // pass.
        sendCodeTv.setOnClickListener(this::onClick);
        findViewById(R.id.login_submit_tv).setOnClickListener(this::onClick);
        findViewById(R.id.tv_rule).setOnClickListener(v -> WebViewActivity.launchFromActivity(this, com.lorrivia.rentrentbike.network.HttpConstant.WEB_APP_RULE, getString(R.string.guide_agreement_title)));
        findViewById(R.id.tv_rule_pr).setOnClickListener(v -> WebViewActivity.launchFromActivity(this, com.lorrivia.rentrentbike.network.HttpConstant.PRIVACY, getString(R.string.user_privacy_title)));
        //验证码重发倒计时60秒，每秒刷新一次
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onFinish() {
                sendCodeTv.setClickable(true);
                sendCodeTv.setText(R.string.send_code);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeTv.setClickable(false);
                // The count is cut to whole seconds, so 59,400 ms left shows as 59; the button
                // stays unclickable until onFinish.
                sendCodeTv.setText(millisUntilFinished / 1000 + "后重新发送");
            }
        };
    }

    public void onClick(View v) {
        String phone = phoneEt.getText().toString().trim();
        // Both the send path and the submit path stop here on an empty or malformed number, with a
        // different toast for each case.
        if (StringUtils.isEmpty(phone)) {
            showToast(R.string.toast_phone_null);
            return;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            showToast(R.string.toast_error_phone);
            return;
        }
        if (v.getId() == R.id.login_send_code_tv) {
            sendSmsCode(phone);
            return;
        }
        String smsCode = codeEt.getText().toString().trim();
        // Checks run in order, code first and then the agreement box, so an empty code is reported
        // even when the box is unticked.
        if (StringUtils.isEmpty(smsCode)) {
            showToast(R.string.toast_smsCode_null);
        } else if (!checkRule.isChecked()) {
            showToast(R.string.toast_access_rule);
        } else {
            login(phone, smsCode);
        }
    }

    private void sendSmsCode(String phone) {
        // The mobile number is sent encrypted together with the current time and the "login_check"
        // scene name.
        HttpRequests.SingletonHolder.getHttpRequests().requestSmsCode(new ApiCallback<ApiRequest<User>>(this) {
            @Override
            public void onSuccess(ApiRequest<User> result) {
                // The server can answer normally with a code other than "0"; its message is shown
                // and the countdown is not started.
                if (!"0".equals(result.getCode())) {
                    ToastUtils.showWithThrottle(result.getMsg());
                } else {
                    ToastUtils.showWithThrottle(getString(R.string.send_success));
                    // The countdown starts only after a successful send; the null check skips it
                    // when the reply arrives after onDestroy.
                    if (countDownTimer != null) countDownTimer.start();
                }
            }

            @Override
            public void onFailure(ApiException e) {
                ToastUtils.showWithThrottle(e.getErrorMsg());
            }
        }, RsaUtils.encryptMobileParams(phone, System.currentTimeMillis()), "login_check");
    }

    private void login(String phone, String smsCode) {
        HttpRequests.SingletonHolder.getHttpRequests().requestUserLoginSms(new ApiCallback<ApiRequest<User>>(this) {
            @Override
            public void onSuccess(ApiRequest<User> result) {
                // A "0" code without user data also counts as failure, so saveUser is never handed
                // null.
                if (!"0".equals(result.getCode()) || result.getData() == null) {
                    ToastUtils.showWithThrottle(result.getMsg());
                    return;
                }
                MyApp.getInstance().saveUser(result.getData());
                UserInfoManager.getInstance().refreshUserInfo();
                // Like AuthActivity: a sign-in started from a screen (LOGIN_TO_MAIN_ACTION false) goes back to it.
                boolean toMain = true;
                // If several AuthActivity screens are open, all of them are finished and the last
                // one's flag decides; a missing extra defaults to going to MainActivity.
                for (Activity screen : activityStack) {
                    if (screen instanceof AuthActivity) {
                        toMain = screen.getIntent().getBooleanExtra(Constants.LOGIN_TO_MAIN_ACTION, true);
                        screen.finish();
                    }
                }
                if (toMain) openActivity(MainActivity.class);
                // The login screen always finishes, so going back from the next screen never
                // returns to it.
                finish();
            }

            @Override
            public void onFailure(ApiException e) {
                ToastUtils.showWithThrottle(e.getErrorMsg());
            }
        }, phone, smsCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel runs after super.onDestroy and relies on initView having created the timer.
        countDownTimer.cancel();
        countDownTimer = null;
    }
}
