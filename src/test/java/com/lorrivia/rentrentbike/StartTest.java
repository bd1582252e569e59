/*
 * Drives the app's start-up under Robolectric: the first-run privacy dialog, starting the push and
 * analytics SDKs once agreement is stored, the choice between MainActivity and AuthActivity by
 * token age, and saving, reading and clearing the user. The launch, next, app and idleUntil
 * helpers are inherited from AppTest. JPushInterface keeps its state in static fields that outlast
 * a test, so a test that checks that state clears it first.
 */
package com.lorrivia.rentrentbike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;

import com.lorrivia.rentrentbike.activity.AuthActivity;
import com.lorrivia.rentrentbike.activity.LaunchActivity;
import com.lorrivia.rentrentbike.activity.MainActivity;
import com.lorrivia.rentrentbike.bean.User;
import com.lorrivia.rentrentbike.constant.Constants;

import org.junit.Test;
import cn.jpush.android.api.JPushInterface;
import com.umeng.commonsdk.UMConfigure;
import org.robolectric.shadows.ShadowDialog;

import app.util.PreferenceStore;
import db.DbHelper;

public class StartTest extends AppTest {

    /**
     * Saves user 7 with token tok7 and a 3600 s lifetime, then sets the creation time through
     * updateUserInfo. The current time gives a fresh token; an older time ages it.
     */
    private void storeUser(long createdMillis) {
        User user = new User();
        user.setUserId(7);
        user.setAccessToken("tok7");
        user.setExpiresIn(3600);
        app().saveUser(user);
        user.setCreateUserTime(createdMillis);
        app().updateUserInfo(user);
    }

    @Test
    public void firstRunAgreementThenSignIn() {
        launch(false);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.confirm_tv).performClick();
        next(AuthActivity.class);
        assertEquals(true, PreferenceStore.getInstance().get(Constants.KEY_AGREED_PRIVACY, false));
    }

    @Test
    public void agreedUserGetsSdksStartedWithTheApp() {
        // These fields are static and can hold values from earlier tests, so they are cleared
        // here. Otherwise the assertions could pass on state that this onCreate never set.
        JPushInterface.registrationId = null;
        JPushInterface.vivoRegId = null;
        UMConfigure.initialized = false;
        PreferenceStore.getInstance().put(Constants.KEY_AGREED_PRIVACY, true);
        app().onCreate();
        // The vivo reg id reaches JPushInterface only through a broadcast to
        // PluginVivoMessageReceiver, so the test idles until it arrives rather than asserting
        // straight after onCreate.
        idleUntil("vivo push registration handed to JPush", () -> JPushInterface.vivoRegId != null);
        assertNotNull(JPushInterface.registrationId);
        assertTrue(UMConfigure.initialized);
    }

    @Test
    public void declinedAgreementQuits() {
        LaunchActivity launch = launch(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        assertTrue(launch.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void validTokenOpensMainExpiredTokenAuth() {
        storeUser(System.currentTimeMillis());
        launch(true);
        next(MainActivity.class);

        // A returning user has answered the permission requests before; the splash ad (none) comes first.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 3601_000 ms is 3601 s, one second past the 3600 s lifetime, so the same launch should
        // now lead to AuthActivity.
        storeUser(System.currentTimeMillis() - 3601_000L);
        launch(true);
        next(AuthActivity.class);
    }

    @Test
    public void userStoreSavesReadsAndLogsOut() {
        storeUser(System.currentTimeMillis());
        // Dropping the cached user makes getCurrentUser read back what storeUser persisted.
        app().currentUser = null;
        User stored = app().getCurrentUser();
        assertEquals(7, stored.getUserId());
        assertEquals("tok7", app().getUserToken());
        // There is one row after both saveUser and updateUserInfo, because the update rewrites
        // user 7 rather than adding a row.
        assertEquals(1, DbHelper.getDaoSession(app()).getUserDao().count());
        app().logout();
        assertNull(app().getCurrentUser());
        assertEquals(0, DbHelper.getDaoSession(app()).getUserDao().count());
        assertFalse(app().isTokenValid());
    }
}
