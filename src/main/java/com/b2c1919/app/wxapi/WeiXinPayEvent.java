package com.b2c1919.app.wxapi;

/**
 * The result of a WeChat payment: code is the SDK response errCode, 0 when paid.
 */
public class WeiXinPayEvent {
    public int code;

    public WeiXinPayEvent(int code) {
        this.code = code;
    }
}
