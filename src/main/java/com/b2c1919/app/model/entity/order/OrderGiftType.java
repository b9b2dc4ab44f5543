/*
 * Backs OrderPromotion.giftType with two constants that carry resource ids, and parcels the
 * selected one as its ordinal.
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 赠送的是优惠券还是商品
 */
public enum OrderGiftType implements Parcelable {
    coupon(2131363070), product(2131363072);
    private int resId;

    OrderGiftType(int resId) {
        this.resId = resId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    OrderGiftType(Parcel in) {
        this.resId = in.readInt();
    }

    public static final Parcelable.Creator<OrderGiftType> CREATOR = new Parcelable.Creator<OrderGiftType>() {
        @Override
        public OrderGiftType createFromParcel(Parcel source) {
            // coupon decodes from 0 and product from 1. Reordering the constants swaps them in any
            // parcel already written, and other ints throw ArrayIndexOutOfBoundsException.
            return OrderGiftType.values()[source.readInt()];
        }

        @Override
        public OrderGiftType[] newArray(int size) {
            return new OrderGiftType[size];
        }
    };
}
