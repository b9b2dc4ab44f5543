package com.b2c1919.app.im.logic;

import com.b2c1919.app.event.RongNotificationReceiveEvent;

import de.greenrobot.event.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * On every incoming chat message, posts the new total of unread messages for the badges; the
 * message itself is left to RongIM's own handling.
 */
public class EliteReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    @Override
    public boolean onReceived(Message message, int left) {
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object count) {
                EventBus.getDefault().post(new RongNotificationReceiveEvent((Integer) count));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        return false;
    }
}
