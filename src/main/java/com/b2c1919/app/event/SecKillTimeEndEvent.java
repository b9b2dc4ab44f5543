package com.b2c1919.app.event;

import com.b2c1919.app.model.entity.SecKillTabInfo;

/**
 * A seckill period started or ended; tabInfo is the tab whose status changed.
 */
public class SecKillTimeEndEvent {
    public SecKillTabInfo tabInfo;

    public SecKillTimeEndEvent(SecKillTabInfo tabInfo) {
        this.tabInfo = tabInfo;
    }
}
