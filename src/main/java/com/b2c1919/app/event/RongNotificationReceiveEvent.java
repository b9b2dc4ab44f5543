package com.b2c1919.app.event;

/**
 * The number of unread chat messages changed.
 */
public class RongNotificationReceiveEvent {
    private int unReadCount;

    public RongNotificationReceiveEvent(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getUnReadCount() {
        return unReadCount;
    }
}
