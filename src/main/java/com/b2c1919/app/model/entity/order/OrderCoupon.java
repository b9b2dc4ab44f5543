/*
 * Holds one coupon offer with its amounts, code id and display text, and parcels it so it can
 * travel alone or in typed lists inside OrderPreKuaiheInfo.
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderCoupon implements Parcelable {
    public String title;
    public long couponAmount;
    public long amountLimit;
    public long couponCodeId;
    public String logo;
    public String limitDescription;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and longs are interleaved. The constructor reads the title, then three longs,
        // then the logo, then the description, and any swap would misread the fields after it.
        dest.writeString(this.title);
        dest.writeLong(this.couponAmount);
        dest.writeLong(this.amountLimit);
        dest.writeLong(this.couponCodeId);
        dest.writeString(this.logo);
        dest.writeString(this.limitDescription);
    }

    protected OrderCoupon(Parcel in) {
        this.title = in.readString();
        this.couponAmount = in.readLong();
        this.amountLimit = in.readLong();
        this.couponCodeId = in.readLong();
        this.logo = in.readString();
        this.limitDescription = in.readString();
    }

    /**
     * Used by createTypedArrayList for the coupons and platformCoupons lists, and found by
     * readParcelable for a single chosen coupon.
     */
    public static final Creator<OrderCoupon> CREATOR = new Creator<OrderCoupon>() {
        @Override
        public OrderCoupon createFromParcel(Parcel source) {
            return new OrderCoupon(source);
        }

        @Override
        public OrderCoupon[] newArray(int size) {
            return new OrderCoupon[size];
        }
    };
}
