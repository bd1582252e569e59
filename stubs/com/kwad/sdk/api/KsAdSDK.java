// Stand-in for the Kuaishou ad SDK (not served): the personalised-ads switch.
package com.kwad.sdk.api;

public class KsAdSDK {
    private static boolean personalRecommend = true;

    public static void setPersonalRecommend(boolean on) {
        personalRecommend = on;
    }
}
