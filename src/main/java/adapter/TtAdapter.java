/*
 * Hands other code the ad SDK's manager by calling TTAdSdk.getAdManager on every call, keeping no
 * copy of its own.
 */
package adapter;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Pangle (TT) adapter of the GDT mediation, named to GlobalSetting.setPreloadAdapters.
 */
public class TtAdapter {
    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
