/*
 * Turns incoming push broadcasts into a JpushReceiverEvent on the default EventBus, so subscribers
 * react without knowing about the broadcast.
 */
package com.b2c1919.app.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.b2c1919.app.event.JpushReceiverEvent;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;

/**
 * JPush 推送接收：收到消息或通知后通知首页刷新消息
 */
public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the message and notification actions are forwarded; every other action is ignored.
        // The posted event carries no data from the intent.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())
                || JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            EventBus.getDefault().post(new JpushReceiverEvent());
        }
    }
}
