/*
 * Exposes static no-op callbacks taking an Activity for the create, start, resume and destroy
 * stages, so invoking them changes nothing.
 */
package app.util;

import android.app.Activity;

// Lifecycle hooks; all intentionally empty.
public class ActivityHooks {

    public static void onActivityCreate(Activity activity) {

    }

    public static void onActivityStart(Activity activity) {

    }

    public static void onActivityResume(Activity activity) {

    }

    public static void onActivityDestroy(Activity activity) {

    }

}
