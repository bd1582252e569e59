/*
 * Receives JPush callbacks for custom messages, notification events, registration, connection, and
 * tag, alias and phone-number operations. onMessage hands custom messages to a private handler.
 * Notification action clicks read an action extra from the intent and branch on its value. Tag,
 * alias, phone-number and settings-check results go on to the JPushMessageReceiver superclass
 * unchanged.
 */
package com.lorrivia.rentrentbike.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 自定义 JPush 消息接收器
 */
public class CustomJPushReceiver extends JPushMessageReceiver{

    public static final String TAG = "PushMessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        handleCustomMessage(context,customMessage);
    }

    private void handleCustomMessage(Context context, CustomMessage customMessage) {
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The key must match the extra the notification was sent with, spelling included; a
        // mismatch yields null and the early return below.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者可以根据不同 Action 让自己的 app 做出不同的事情

        if (nActionExtra == null) {
            // Stops before the comparisons below, which would throw NullPointerException on a
            // missing extra.
            return;
        }

        // Comparisons are exact and case-sensitive, so any other value matches no branch.
        if (nActionExtra.equals("my_extra1")) {

        } else if (nActionExtra.equals("my_extra2")) {

        } else if (nActionExtra.equals("my_extra3")) {

        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        // Hands the result to JPushMessageReceiver's own implementation, as the tag, alias and
        // settings-check overrides below also do.
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
    }

    @Override
    public void onRegister(Context context, String registrationId) {
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

}
