/*
 * Enumerates the payment ways an order can offer, including UNKNOWN, each mapped to a resource id
 * that getR reads.
 */
package com.b2c1919.app.model.entity.order;

public enum OrderPaymentTypeEnum {
    cod(2131363121), alipay(2131363119), wechatpay(2131363126),
    balance(2131363120), whitebar(2131363127), swiftpay(2131363126),
    onlinePay(2131363123), UNKNOWN(2131363388);

    private int resId;

    OrderPaymentTypeEnum(int resId) {
        this.resId = resId;
    }

    public int getR() {
        return resId;
    }
}
