/*
 * Base for Robolectric tests that drive the real app against one HTTP BackendServer. Loading the
 * class sets system properties before any test runs. Tests seed data straight through api, signUp
 * and userOf, start the app with launch or openSignedIn, and then follow the screens with next,
 * tab and idleUntil. idleUntil advances the main looper while background requests finish. The
 * finder helpers walk view trees depth first. After each test, forgetProcessState clears static
 * singletons and click throttles, because the next test gets a new Application and a new main
 * looper.
 */
package com.lorrivia.rentrentbike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lorrivia.rentrentbike.activity.LaunchActivity;
import com.lorrivia.rentrentbike.activity.MainActivity;
import com.lorrivia.rentrentbike.bean.User;
import com.lorrivia.rentrentbike.constant.Constants;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.ChatGroupManager;
import app.util.PreferenceStore;
import chat.ImManager;
import com.alipay.sdk.app.PayTask;
import butterknife.internal.DebouncingOnClickListener;
import com.luck.picture.lib.config.SelectorProviders;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import app.util.ToastUtils;
import app.util.WeChatUtils;
import server.BackendServer;

/**
 * Base of the app's tests: one backend stand-in per JVM, the app pointed at it, and helpers that
 * run the app from its launcher the way a person moves through it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final BackendServer server = BackendServer.start(0);
    protected static final Gson GSON = new Gson();
    /**
     * Counts sign-ups in this JVM so that each new user gets a mobile number of its own.
     */
    private static int phones;

    static {
        // Set in the static initializer, so the property is in place before the first test starts
        // the app.
        System.setProperty("rentrentbike.server", server.root());
        // Android sets the http.agent system property on every device; the JVM doesn't.
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
    }

    @After
    public void forgetProcessState() throws ReflectiveOperationException {
        // One app process per test: singletons that hold the last test's Application go with it,
        // and so do tap guards whose "enable again" or clock the next test's new looper never sees.
        PreferenceStore.instance = null;
        WeChatUtils.instance = null;
        clearToasts();
        // These library fields are reached by reflection. If one is renamed, getDeclaredField
        // throws NoSuchFieldException and the test fails in teardown.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(DoubleUtils.class, "lastClickTime", 0L);
        // The chat service and the billing service outlive the process in the stand-ins: sign out, forget the next answer.
        ImManager.getInstance().logout2();
        ImManager.instance = null;
        ChatGroupManager.instance = null;
        PayTask.answerNextWith(null);
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        // setAccessible lets the write pass access checks, and the target is null because the
        // field is static.
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The text of the toast shown last (the app's toasts carry their text in a custom view). */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // A toast without a custom view falls back to the text Robolectric recorded.
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.tvShow)).getText().toString();
    }

    /** Forgets shown toasts and the app's toast throttle, so the next message shows. */
    protected static void clearToasts() {
        ShadowToast.reset();
        ToastUtils.lastToastTime = 0;
    }

    protected void expectToast(String text) {
        // Only the latest toast counts: a matching toast that was followed by another one does not
        // satisfy the wait.
        idleUntil("toast \"" + text + "\"", () -> text.equals(lastToast()));
    }

    /** Calls the backend's app API directly, as another user or an earlier session did; a String body goes as it is. */
    protected static JsonObject api(String path, String token, Object body) throws IOException {
        // path is relative to the app API, so "user/login_sms" becomes the server root followed by
        // "app/user/login_sms".
        HttpURLConnection c = (HttpURLConnection) new URL(server.root() + "app/" + path).openConnection();
        if (token != null) c.setRequestProperty("access_token", token);
        // Without a body the connection stays a GET. setDoOutput(true) turns it into a POST that
        // carries a JSON content type.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write((body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8));
            }
        }
        // A 4xx or 5xx status makes getInputStream throw IOException, which fails the calling
        // test. The answer must be a JSON object.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A new user with a mobile of its own, signed in by SMS at the server: the user with its token. */
    protected static JsonObject signUp() throws IOException {
        // When phones is 1 the format gives "0001", so the mobile is "13600000001". After 9999
        // sign-ups the number grows by one digit.
        String mobile = "1360000" + String.format("%04d", ++phones);
        // The SMS login needs a code that was requested first. The test then reads that code back
        // with server.lastSmsCode() instead of from a phone.
        api("sms/newsendsmscode?mobile=" + mobile + "&type=login_check", null, null);
        // The answer's data object is the signed-in user, including the access_token that newUser
        // picks out.
        return api("user/login_sms", null, Map.of("mobile", mobile, "smsCode", server.lastSmsCode())).getAsJsonObject("data");
    }

    protected static String newUser() throws IOException {
        return signUp().get("access_token").getAsString();
    }

    protected MyApp app() {
        return (MyApp) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, its clock moving on, until the condition holds (background calls post their results to it). */
    protected void idleUntil(String what, BooleanSupplier condition) {
        // The 15-second limit is wall-clock time, while each round moves the looper's own clock by
        // 50 ms, so delayed posts also come due.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is checked after idling, so the looper runs at least once even when
            // the condition already holds.
            if (condition.getAsBoolean()) return;
            try {
                // The real sleep gives background threads time to finish and post their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // fail throws an AssertionError that names what was awaited.
        fail("timed out waiting for " + what);
    }

    /** Starts the app from its launcher as the manifest declares it, the terms already agreed to. */
    protected LaunchActivity launch(boolean agreed) {
        // The agreed argument is stored under the privacy key before the activity starts. AppRun
        // passes false so that it reaches the agreement dialog.
        PreferenceStore.getInstance().put(Constants.KEY_AGREED_PRIVACY, agreed);
        // setup() runs the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /**
     * Starts the app from its launcher with this user stored: a returning user, who has answered the permission
     * requests of the start and of the map before.
     */
    protected MainActivity openSignedIn(User user) {
        // The user is stored before the launch so that the launcher finds it.
        app().saveUser(user);
        while (shadowOf(app()).getNextStartedActivity() != null) ; // what earlier screens started
        // With these granted, checkSelfPermission reports them as held, so requests for them are
        // answered without a system dialog.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        launch(true);
        // A stored user makes the launcher's next screen MainActivity, or next fails.
        return next(MainActivity.class);
    }

    protected static User userOf(String token) throws IOException {
        // Gson maps the data member of userinfo/info onto User.
        return GSON.fromJson(api("userinfo/info", token, null).get("data"), User.class);
    }

    /** Selects a tab of the main screen and gives its fragment once its view is there. */
    protected <F extends Fragment> F tab(MainActivity main, int index, Class<F> type) {
        // Selecting the tab only starts the fragment change, so the wait covers the fragment being
        // added and getting its view.
        main.tabMain.getTabAt(index).select();
        idleUntil(type.getSimpleName(), () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        // get() cannot fail here, because the wait has already seen one fragment of this type.
        return type.cast(main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** A small JPEG the user took, in the app's cache folder. */
    protected File photo() throws IOException {
        // nanoTime keeps the file names distinct when a test takes several photos.
        File file = new File(app().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 16 by 10 pixel JPEG at quality 80 is a real image file that takes little space.
            Bitmap.createBitmap(16, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    /** No person picks under Robolectric: the picks go back the way PictureSelector hands them, to its result listener. */
    protected static void pickerReturns(LocalMedia... picks) {
        // Calls the listener the app registered on PictureSelector's config, so it must run after
        // the app has opened the picker. The picks are passed as a new mutable ArrayList.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(picks)));
        // Idling runs anything the listener posted to the main looper before the test goes on to
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** WeChat's answer handed to the app's callback screen the way the WeChat app hands it (the SDK checks the checksum). */
    protected void weChatAnswers(BaseResp resp, Class<? extends Activity> entry) {
        Bundle bundle = new Bundle();
        // toBundle writes the answer's fields as extras, which the entry screen reads when it is
        // created.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + Constants.WX_APP_ID;
        Intent intent = new Intent(app(), entry).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", resp.getType());
        // Building and setting up the entry activity is what delivers the answer. Nothing is
        // returned, so tests check the effects.
        Robolectric.buildActivity(entry, intent).setup();
    }

    /** Opens the screen the app started last, and checks it is the expected one. */
    protected <T extends Activity> T next(Class<T> screen) {
        idleUntil(screen.getSimpleName() + " to be started", () -> {
            // peek leaves the intent in place, so the wait does not consume the screen it is
            // waiting for.
            Intent started = shadowOf(app()).peekNextStartedActivity();
            // The system's permission dialogs are not the app's screens: nobody answers them here.
            if (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
                shadowOf(app()).getNextStartedActivity();
                return false;
            }
            return started != null;
        });
        // The intent is now taken off the queue. An intent without a component, such as an
        // implicit one, compares as null and fails the check.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(screen.getName() + " / " + intent, screen.getName(), intent.getComponent() == null ? null : intent.getComponent().getClassName());
        // The screen is built from the started intent, so it receives the caller's extras.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The first view under root whose text is the given text. */
    protected static TextView textView(View root, String text) {
        // The search is depth first, root first, and includes hidden views. contentEquals compares
        // characters, so styled text matches its plain string.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of a chat conversation's messages, oldest first; none if there is no conversation. */
    protected static List<String> texts(EMConversation conversation) {
        List<String> texts = new ArrayList<>();
        if (conversation != null) for (EMMessage m : conversation.getAllMessages()) texts.add(m.getText());
        return texts;
    }

    /** The first view under root of the given type. */
    protected static <T extends View> T find(View root, Class<T> type) {
        // The search is depth first and starts at the root, so asking for View returns the root
        // itself.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static TextView requireText(Activity activity, String text) {
        // Only the activity's own window is searched; a dialog has a window of its own and is not
        // included.
        TextView view = textView(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows \"" + text + "\"", view);
        return view;
    }
}
