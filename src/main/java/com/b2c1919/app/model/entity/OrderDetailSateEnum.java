/*
 * Lists order states, each constant paired with an int that getR returns, and can write itself
 * into a Parcel as its ordinal.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public enum OrderDetailSateEnum implements Parcelable {
    pre_order(2131363059),
    ordering(2131363058),
    delivered(2131363055),
    received(2131363060),
    finished(2131363057),
    cance(2131363053),
    /**
     * Shares its int with pre_order, so getR returns the same value for both; compare the
     * constants, not getR, to tell them apart.
     */
    expired(2131363059),
    canceled(2131363056),
    apply_return(2131363052),
    sales_returning(2131363062),
    turn_down(2131363063),
    refunded(2131363061);
    private int labelResId;

    OrderDetailSateEnum(int labelResId) {
        this.labelResId = labelResId;
    }

    public int getR() {
        return labelResId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    public static final Parcelable.Creator<OrderDetailSateEnum> CREATOR = new Parcelable.Creator<OrderDetailSateEnum>() {
        @Override
        public OrderDetailSateEnum createFromParcel(Parcel source) {
            // Has no -1 case, so it only reads what writeToParcel wrote; reordering the constants
            // changes which state a stored ordinal maps to.
            return OrderDetailSateEnum.values()[source.readInt()];
        }

        @Override
        public OrderDetailSateEnum[] newArray(int size) {
            return new OrderDetailSateEnum[size];
        }
    };
}
