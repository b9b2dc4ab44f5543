package com.b2c1919.app.im;

import android.content.Context;

import com.b2c1919.app.event.RongNotificationOnClickEvent;
import com.b2c1919.app.event.RongNotificationReceiveEvent;
import com.b2c1919.app.im.entity.Chat;
import com.biz.util.LogUtil;

import de.greenrobot.event.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * RongCloud 推送
 *
 */
public class RongNotificationReceiver extends PushMessageReceiver {

    /**
     * 接收推送消息
     *
     * @param ctx     Context
     * @param message PushNotificationMessage
     * @return false:使用默认方式处理消息
     */
    @Override
    public boolean onNotificationMessageArrived(Context ctx, PushNotificationMessage message) {
        LogUtil.print("RongNotificationReceiver.onNotificationMessageArrived");
        // The unread total arrives asynchronously, so the event is posted from the callback after
        // this method has returned. On error nothing is posted or logged.
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                updateUnreadCount((Integer) o);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }

            void updateUnreadCount(Integer number) {
                EventBus.getDefault().post(new RongNotificationReceiveEvent(number));
                LogUtil.print("未读消息数：" + number);
            }
        });
        // 保证消息能推送过来
        return false;
    }


    /**
     * 点击了推送消息
     *
     * @param context Context
     * @param message PushNotificationMessage
     * @return true:已发送点击事件自行处理  false:交由默认方式处理
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage message) {
        LogUtil.print("RongNotificationReceiver.onNotificationMessageClicked");
        // With no Chat client, this receiver handles the click by posting an event and returning
        // true. Otherwise it returns false and leaves the notification to default handling.
        if (Chat.getInstance().getClient() == null) {
            EventBus.getDefault().post(new RongNotificationOnClickEvent());
            return true;
        } else {
            return false;
        }
    }
}
