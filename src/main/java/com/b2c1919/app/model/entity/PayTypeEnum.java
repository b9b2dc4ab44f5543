/*
 * Lists the payment methods, each bound to an int resource id that getR returns. wechatpay and
 * swiftpay share the same icon drawable.
 */
package com.b2c1919.app.model.entity;

import com.b2c1919.app.R;

public enum PayTypeEnum {
    cod(R.drawable.order_icon_cod),
    alipay(R.drawable.order_icon_alipay),
    wechatpay(R.drawable.order_icon_wechat),//微信
    balance(R.drawable.order_icon_balance),//余额
    whitebar(R.drawable.order_icon_baitiao),
    swiftpay(R.drawable.order_icon_wechat),
    UNKNOWN(2131363388),

    ;
    private int resId;

    PayTypeEnum(int resId) {
        this.resId = resId;
    }
    public int getR() {
        return resId;
    }
}
