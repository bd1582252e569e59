/*
 * Robolectric tests drive the sign-in screens by typing into fields and clicking views, then check
 * the toast shown or the activity opened next. Each test starts with launch(true) and moves screen
 * by screen with next(), so steps run in the order a user takes them. The SMS code is read back
 * from the server helper rather than guessed. WeChat sign-in is driven by handing a SendAuth.Resp
 * to WXEntryActivity.
 */
package com.lorrivia.rentrentbike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.lorrivia.rentrentbike.activity.AuthActivity;
import com.lorrivia.rentrentbike.activity.BindPhoneActivity;
import com.lorrivia.rentrentbike.activity.LoginActivity;
import com.lorrivia.rentrentbike.activity.MainActivity;
import com.lorrivia.rentrentbike.activity.WebViewActivity;
import com.lorrivia.rentrentbike.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;

import db.DbHelper;

public class SignInTest extends AppTest {

    /**
     * Builds an auth response that carries only the code and passes it to the inherited overload,
     * with WXEntryActivity as the receiving activity.
     */
    private void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        weChatAnswers(resp, WXEntryActivity.class);
    }

    /**
     * A missing id makes findViewById return null, so setText throws NullPointerException; a view
     * that is not an EditText fails the cast.
     */
    private void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void phoneSignInRefusesWrongCodeThenOpensMain() {
        launch(true);
        next(AuthActivity.class).findViewById(R.id.btn_login).performClick();
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.login_phone_et, "13800000001");
        login.findViewById(R.id.login_send_code_tv).performClick();
        expectToast(login.getString(R.string.send_success));
        // The real code is kept so it can be typed after the wrong one is refused.
        String code = server.lastSmsCode();

        // Clears earlier toasts so the next check concerns the submit alone.
        clearToasts();
        // The rule box is ticked below, so the refusal can only come from the code check.
        type(login, R.id.login_code_et, "000000");
        ((CheckBox) login.findViewById(R.id.check_rule)).setChecked(true);
        login.findViewById(R.id.login_submit_tv).performClick();
        expectToast("wrong or expired SMS code");

        type(login, R.id.login_code_et, code);
        login.findViewById(R.id.login_submit_tv).performClick();
        next(MainActivity.class);
        assertTrue(app().isTokenValid());
        assertEquals("13800000001", app().getCurrentUser().getMobile());

        // An update raises the schema version; the next start's database still holds the signed-in user.
        app().getDaoSession().getDatabase().execSQL("PRAGMA user_version = 2");
        // Reopening after the version bump; a count of 1 shows the upgrade kept the user row.
        DbHelper.init(app());
        assertEquals(1, DbHelper.getDaoSession(app()).getUserDao().count());
    }

    @Test
    public void phoneFormChecks() {
        launch(true);
        next(AuthActivity.class).findViewById(R.id.btn_login).performClick();
        LoginActivity login = next(LoginActivity.class);
        // With every field empty, the phone check is expected to refuse first.
        login.findViewById(R.id.login_submit_tv).performClick();
        expectToast(login.getString(R.string.toast_phone_null));
        clearToasts();
        // A short number that should fail the phone format check before any code is sent.
        type(login, R.id.login_phone_et, "2380000");
        login.findViewById(R.id.login_send_code_tv).performClick();
        expectToast(login.getString(R.string.toast_error_phone));
        clearToasts();
        type(login, R.id.login_phone_et, "13800000001");
        // Phone and code are filled but the rule box stays unticked, so only the terms check can
        // refuse.
        type(login, R.id.login_code_et, "123456");
        login.findViewById(R.id.login_submit_tv).performClick();
        expectToast(login.getString(R.string.toast_access_rule));
    }

    @Test
    public void weChatNewUserBindsPhoneThenBoundUserSignsIn() {
        launch(true);
        next(AuthActivity.class);
        weChatAnswers("wxcode-1");
        BindPhoneActivity bind = next(BindPhoneActivity.class);

        type(bind, R.id.bindphone_et, "13900000002");
        bind.findViewById(R.id.send_code_tv).performClick();
        expectToast(bind.getString(R.string.send_success));
        type(bind, R.id.code_et, server.lastSmsCode());
        clearToasts();
        // The first submit is made without ticking the rule box, so the terms check refuses it.
        bind.findViewById(R.id.bindphone_submit_tv).performClick();
        expectToast(bind.getString(R.string.toast_access_rule));
        ((CheckBox) bind.findViewById(R.id.check_rule)).setChecked(true);
        bind.findViewById(R.id.bindphone_submit_tv).performClick();
        next(MainActivity.class);
        assertTrue(app().isTokenValid());
        // The nickname can arrive after the main screen opens, so the test waits instead of
        // asserting at once.
        idleUntil("the WeChat nickname on the server's profile", () -> app().getCurrentUser().getNickName() != null);

        // The same WeChat account signs in again: now bound, it goes straight to the main screen.
        app().logout();
        // The same code as before, now for an account already bound to a phone, so no bind screen
        // appears.
        weChatAnswers("wxcode-1");
        next(MainActivity.class);
        assertEquals("13900000002", app().getCurrentUser().getMobile());
    }

    @Test
    public void termsLinkOpensItsPage() {
        launch(true);
        next(AuthActivity.class).findViewById(R.id.tv_rule).performClick();
        // The assertion reads the last URL loaded into the underlying android.webkit.WebView.
        WebViewActivity page = next(WebViewActivity.class);
        // The X5 WebView runs on the system WebView here; it loads the page the backend stand-in serves.
        assertEquals(server.root() + "Agreement.html", shadowOf((android.webkit.WebView) page.webview.getView()).getLastLoadedUrl());
    }
}
