// Stand-in for the Hyphenate chat SDK client (native, service-bound): accounts and sign-in kept in the process.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    // The service's accounts: a name is registered with the password of its first sign-in.
    static final Map<String, String> PASSWORDS = new HashMap<>();
    static final Map<String, String> NICKS = new HashMap<>();
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMUserInfoManager userInfoManager = new EMUserInfoManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;
    private Context context;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    // Callbacks and listeners run on the main thread, at once when already there.
    static void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    /**
     * The options are ignored here, while the SDK takes its app key and other settings from them.
     */
    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Does nothing here; in the SDK it turns the SDK's debug logging on or off.
     */
    public void setDebugMode(boolean debugMode) {
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMUserInfoManager userInfoManager() {
        return userInfoManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void login(String userName, String password, EMCallBack callback) {
        int code = 0;
        synchronized (PASSWORDS) {
            if (TextUtils.isEmpty(userName)) {
                code = EMError.INVALID_USER_NAME;
            } else if (TextUtils.isEmpty(password)) {
                code = EMError.INVALID_PASSWORD;
            } else if (currentUser != null) {
                code = EMError.USER_ALREADY_LOGIN;
            } else if (!password.equals(PASSWORDS.computeIfAbsent(userName, k -> password))) {
                code = EMError.USER_AUTHENTICATION_FAILED;
            } else {
                currentUser = userName;
            }
        }
        if (code != 0) {
            int error = code;
            onMain(() -> callback.onError(error, "login failed"));
            return;
        }
        List<EMMessage> offline = chatManager.takeOffline(userName);
        onMain(() -> {
            for (EMConnectionListener listener : connectionListeners) {
                listener.onConnected();
            }
            callback.onSuccess();
            chatManager.deliver(offline);
        });
    }

    /**
     * The unbindToken flag is ignored and success is always reported here; in the SDK, true also
     * unbinds the device's push token on the server.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        onMain(callback::onSuccess);
    }

    public boolean updateCurrentUserNick(String nickname) {
        synchronized (PASSWORDS) {
            if (currentUser == null) {
                return false;
            }
            NICKS.put(currentUser, nickname);
            return true;
        }
    }

    public void sendHMSPushTokenToServer(String token) {
        EMPushHelper.getInstance().onReceiveToken(EMPushType.HMSPUSH, token);
    }
}
