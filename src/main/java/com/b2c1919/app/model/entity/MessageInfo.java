package com.b2c1919.app.model.entity;

/**
 * A message of the Kuaihe home ticker; a tap opens url.
 */
public class MessageInfo {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }
}
