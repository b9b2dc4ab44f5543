/*
 * Names the two refund ways, back to the original payment or to a bank card, each with a display
 * string resource returned by getR.
 */
package com.b2c1919.app.model.entity;

import com.b2c1919.app.R;

/**
 * 退款方式
 * 退款方式0：原路返回 1:银行卡
 */
public enum RefundTypeEnum {
    source(R.string.available_refund_way_source),
    bank(R.string.available_refund_way_bank),
    ;
    private int resId;

    public int getR() {
        return resId;
    }

    RefundTypeEnum(int resId) {
        this.resId = resId;
    }
}
