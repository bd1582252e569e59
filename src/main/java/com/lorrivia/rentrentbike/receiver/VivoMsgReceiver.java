/*
 * Passes the vivo push registration ID to the Hyphenate push helper as a VIVOPUSH token, then lets
 * the JPush vivo plugin receiver handle it; notification clicks go straight to that plugin.
 */
package com.lorrivia.rentrentbike.receiver;

import android.content.Context;

import cn.jpush.android.service.PluginVivoMessageReceiver;

import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.vivo.push.model.UPSNotificationMessage;

public class VivoMsgReceiver extends PluginVivoMessageReceiver {
    @Override
    public void onReceiveRegId(Context context, String regId) {
        EMPushHelper eMPushHelper = EMPushHelper.getInstance();
        eMPushHelper.onReceiveToken(EMPushType.VIVOPUSH, regId);
        super.onReceiveRegId(context,regId);
    }
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        super.onNotificationMessageClicked(context,msg);
    }
}
