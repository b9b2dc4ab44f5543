/*
 * Lists the order delivery types, each mapped to an int resource id that getR returns.
 */
package com.b2c1919.app.model.entity.order;

public enum OrderDeliveryTypeEnum {
    self_1919(2131363049), self_pick_up(2131363050), normal(2131363048);

    private int resId;

    OrderDeliveryTypeEnum(int resId) {
        this.resId = resId;
    }

    public int getR() {
        return resId;
    }
}
