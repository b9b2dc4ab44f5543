package com.b2c1919.app.model.entity;

/**
 * What the server answers to an Alipay payment request: the order it belongs to and the signed
 * order string that is handed to the Alipay client.
 */
public class AlipayPayInfo {
    public long orderId;
    public String orderType;
    public String paymentCode;
    public String payString;

    public String getAlipayPayString() {
        return payString;
    }
}
