/*
 * Tells callers whether they run on the main thread by comparing this thread's looper with the
 * main one; a thread with no looper gets false.
 */
package guard;

import android.os.Looper;

/**
 * Image loads start only on the main thread, where the views they fill live.
 */
public class LoadGuard {
    public static boolean canLoad() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
