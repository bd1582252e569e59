// Stand-in for the JPush vivo plugin (not served): receives vivo push's broadcasts and hands the vivo reg id to JPush.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.vivo.push.PushClient;
import com.vivo.push.model.UPSNotificationMessage;

public class PluginVivoMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String regId = intent.getStringExtra(PushClient.EXTRA_REG_ID);
        if (regId != null) onReceiveRegId(context, regId);
    }

    public void onReceiveRegId(Context context, String regId) {
        JPushInterface.vivoRegId = regId;
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }
}
