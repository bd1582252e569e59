// Stand-in for the Tencent GDT ad SDK (not served): process-wide ad settings.
package com.qq.e.comm.managers.setting;

import java.util.Map;

/**
 * Values are only stored; unlike the GDT SDK, no ad request reads them.
 */
public class GlobalSetting {
    private static int channel;
    private static int personalizedState;
    private static boolean mediationTool;
    private static Map<String, String> preloadAdapters;

    public static void setChannel(int c) {
        channel = c;
    }

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }

    public static void setEnableMediationTool(boolean enable) {
        mediationTool = enable;
    }

    public static void setPreloadAdapters(Map<String, String> adapters) {
        preloadAdapters = adapters;
    }
}
