// Stand-in for the JPush client SDK (not served): keeps the push state in the process and reports
// registration and alias results to the app's JPushMessageReceiver by broadcast, as the SDK does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static boolean debugMode;
    public static boolean lbsEnabled = true;
    public static String registrationId;
    public static String alias;
    public static String vivoRegId;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (registrationId == null) {
            // The ID is made locally from a random UUID, unlike the real SDK, whose registration
            // ID is issued by the JPush servers.
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
        }
        send(context, new Intent(ACTION_RECEIVE_MESSAGE).putExtra("op", "register").putExtra("regId", registrationId));
    }

    public static void setLbsEnable(Context context, boolean enable) {
        lbsEnabled = enable;
    }

    public static String getRegistrationID(Context context) {
        return registrationId == null ? "" : registrationId;
    }

    public static void setAlias(Context context, int sequence, String a) {
        alias = a;
        sendAlias(context, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        sendAlias(context, sequence);
    }

    private static void sendAlias(Context context, int sequence) {
        send(context, new Intent(ACTION_RECEIVE_MESSAGE).putExtra("op", "alias")
                .putExtra("alias", alias).putExtra("sequence", sequence));
    }

    private static void send(Context context, Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
