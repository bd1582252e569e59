// Stand-in for the Hyphenate chat SDK (native, service-bound): target SDK check.
package com.hyphenate.util;

import android.content.Context;

public class VersionUtils {
    public static boolean isTargetQ(Context context) {
        return context.getApplicationInfo().targetSdkVersion >= 29;
    }
}
