package com.b2c1919.app.dao;

/**
 * A message of the user's message list; a tap opens url.
 */
public class MessageBean {

    private String title;
    private String content;
    private String url;
    private long createTimestamp;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }
}
