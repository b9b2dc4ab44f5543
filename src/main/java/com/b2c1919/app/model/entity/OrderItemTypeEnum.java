/*
 * Two order item kinds, each paired with an int that getR returns unchanged.
 */
package com.b2c1919.app.model.entity;

public enum OrderItemTypeEnum {
    mall(2131363077), kuaihe(2131363076);
    private int labelResId;

    OrderItemTypeEnum(int labelResId) {
        this.labelResId = labelResId;
    }

    public int getR() {
        return labelResId;
    }
}
