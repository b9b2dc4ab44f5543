package com.b2c1919.app.model.entity;

/**
 * The app setting about upgrades: whether a new version is needed (need) or forced (force), its
 * version name, release notes (info) and download url.
 */
public class UpgradeInfo {
    public boolean need;
    public boolean force;
    public String version;
    public String info;
    public String url;
}
