// Stand-in for the Bugly crash-report SDK: served, but at init it starts background uploads and strategy
// queries to its own servers, which no run here may reach. Keeps what it is given; reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static String appId;
    public static boolean debug;

    public static void initCrashReport(Context context, String id, boolean isDebug) {
        appId = id;
        debug = isDebug;
    }
}
