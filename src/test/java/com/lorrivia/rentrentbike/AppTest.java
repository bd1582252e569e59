package com.lorrivia.rentrentbike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrivia.rentrentbike.activity.LaunchActivity;
import com.lorrivia.rentrentbike.constant.Constants;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.util.PreferenceStore;
import app.util.WeChatUtils;
import server.BackendServer;

/**
 * Base of the app's tests: one backend stand-in per JVM, the app pointed at it, and helpers that
 * run the app from its launcher the way a person moves through it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final BackendServer server = BackendServer.start(0);

    static {
        System.setProperty("rentrentbike.server", server.root());
    }

    @After
    public void forgetProcessState() {
        // One app process per test: singletons that hold the last test's Application go with it.
        PreferenceStore.instance = null;
        WeChatUtils.instance = null;
    }

    protected MyApp app() {
        return (MyApp) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (background calls post their results to it). */
    protected void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Starts the app from its launcher as the manifest declares it, the terms already agreed to. */
    protected LaunchActivity launch(boolean agreed) {
        PreferenceStore.getInstance().put(Constants.KEY_AGREED_PRIVACY, agreed);
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /** Opens the screen the app started last, and checks it is the expected one. */
    protected <T extends Activity> T next(Class<T> screen) {
        idleUntil(screen.getSimpleName() + " to be started", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The first view under root whose text is the given text. */
    protected static TextView textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static TextView requireText(Activity activity, String text) {
        TextView view = textView(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows \"" + text + "\"", view);
        return view;
    }
}
