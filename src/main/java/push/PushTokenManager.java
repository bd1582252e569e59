/*
 * Singleton with no state that reads the current push token from the chat SDK's EMPushHelper on
 * every call and caches nothing.
 */
package push;

import com.hyphenate.push.EMPushHelper;

/**
 * The device's vendor push token, as the push receivers handed it to the chat push.
 */
public class PushTokenManager {
    private static final PushTokenManager instance = new PushTokenManager();

    public static PushTokenManager getInstance() {
        return instance;
    }

    public String getToken() {
        return EMPushHelper.getInstance().getPushToken();
    }
}
