// Stand-in for the Easemob IM SDK (com.hyphenate.notification.core): broadcast receiver for push
// notifications. A broadcast with ACTION_CLICK or ACTION_ARRIVED and the extras "title", "content"
// and "extras" (a JSON string) is turned into an EMNotificationMessage and handed to the matching
// callback. The default callbacks do nothing.
package com.hyphenate.notification.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.notification.EMNotificationMessage;

public class EMNotificationIntentReceiver extends BroadcastReceiver {
    public static final String ACTION_CLICK = "com.hyphenate.notification.action.CLICK";
    public static final String ACTION_ARRIVED = "com.hyphenate.notification.action.ARRIVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        EMNotificationMessage message = new EMNotificationMessage(intent.getStringExtra("title"),
                intent.getStringExtra("content"), intent.getStringExtra("extras"));
        if (ACTION_CLICK.equals(intent.getAction())) {
            onNotificationClick(context, message);
        } else if (ACTION_ARRIVED.equals(intent.getAction())) {
            onNotifyMessageArrived(context, message);
        }
    }

    public void onNotificationClick(Context context, EMNotificationMessage notificationMessage) {
    }

    public void onNotifyMessageArrived(Context context, EMNotificationMessage notificationMessage) {
    }
}
