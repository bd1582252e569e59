// Stand-in for the Pangle (CSJ) ad SDK (not served): its loaders answer every request with "no ad" on the main looper.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    private static TTAdConfig config;

    public static void updateAdConfig(TTAdConfig c) {
        config = c;
    }

    public static TTAdManager getAdManager() {
        // The timeout is ignored, and onTimeout is never called.
        return context -> (slot, listener, timeout) -> new Handler(Looper.getMainLooper())
                .post(() -> listener.onError(20001, "no ad for " + slot.getCodeId()));
    }
}
