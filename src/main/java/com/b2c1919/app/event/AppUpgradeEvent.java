package com.b2c1919.app.event;

import com.b2c1919.app.model.entity.UpgradeInfo;

/**
 * upgradeInfo is null when no upgrade setting is stored.
 */
public class AppUpgradeEvent {
    public UpgradeInfo upgradeInfo;

    public AppUpgradeEvent(UpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }
}
