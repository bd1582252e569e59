// Stand-in for the Hyphenate chat SDK (native, service-bound): keeps the device's push token.
package com.hyphenate.push;

public class EMPushHelper {
    private static final EMPushHelper INSTANCE = new EMPushHelper();
    private volatile EMPushType pushType;
    private volatile String pushToken;

    public static EMPushHelper getInstance() {
        return INSTANCE;
    }

    public void onReceiveToken(EMPushType type, String token) {
        pushType = type;
        pushToken = token;
    }

    public EMPushType getPushType() {
        return pushType;
    }

    public String getPushToken() {
        return pushToken;
    }
}
