package com.b2c1919.app.dao;

/**
 * A launch ad: its image, the link a tap opens, and how long it stays on screen (stopTime, in ms).
 */
public class AvgBean {

    private String imgUrl;
    private String clickUrl;
    private long stopTime;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public long getStopTime() {
        return stopTime;
    }
}
