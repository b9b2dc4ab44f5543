/*
 * One coupon with amounts, limits, dates, usage state and quantity counts, made Parcelable.
 * writeToParcel and the Parcel constructor must visit fields in the same sequence, and that
 * sequence differs from declaration order: couponId and couponCodeId first, then names and limit
 * strings, amounts and dates, the limits map, and last the icon, usage and quantity fields.
 * CREATOR builds instances through that constructor.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class CouponInfo implements Parcelable {
    public static final String NO_LIMIT = "noLimit";
    public static final String NOW_DELIVERY = "nowDelivery";
    public static final String NORMOL_DELIVERY = "normalDelivery";

    public long couponId;
    public Map<String, String> limits;
    public String icon;
    public boolean used;
    public long usedDate;
    /**
     * Amounts and dates are longs, each written with writeLong and read back with readLong.
     */
    public long deductionAmount;
    public int total;
    public int residue;

    public boolean couldReceive;
    public long couponCodeId;
    public String couponName;
    public String introduction;
    public String orderTypeLimit;
    public String orderTypeLimitName;
    public String productLimitName;
    public long couponAmount;
    public long orderAmountLimit;
    public long startDate;
    public long endDate;
    public boolean isReceived;
    public int totalQuantity;
    public int receivedQuantity;
    public int preQuantity;
    public String countDownDays;

    public CouponInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel format. A new field needs a write here and a read at the
        // same position in the Parcel constructor; otherwise every field after it decodes shifted.
        dest.writeLong(this.couponId);
        dest.writeLong(this.couponCodeId);
        dest.writeString(this.couponName);
        dest.writeString(this.introduction);
        dest.writeString(this.orderTypeLimit);
        dest.writeString(this.orderTypeLimitName);
        dest.writeString(this.productLimitName);
        dest.writeLong(this.couponAmount);
        dest.writeLong(this.orderAmountLimit);
        dest.writeLong(this.startDate);
        dest.writeLong(this.endDate);
        // A null limits is written as -1. Otherwise its size is written first, then each key and its
        // value: a map with two entries writes 2, then four strings.
        dest.writeInt(this.limits == null ? -1 : this.limits.size());
        // For a null map the loop runs over an empty set, so only the -1 is written; the reader
        // treats any negative size as null and reads no pairs.
        for (Map.Entry<String, String> entry : this.limits == null
                ? new HashMap<String, String>().entrySet() : this.limits.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(this.icon);
        // Booleans go out as one byte each, 1 or 0, and the constructor turns any nonzero byte
        // back into true.
        dest.writeByte(this.used ? (byte) 1 : (byte) 0);
        dest.writeLong(this.usedDate);
        dest.writeLong(this.deductionAmount);
        dest.writeInt(this.total);
        dest.writeInt(this.residue);
        dest.writeByte(this.couldReceive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReceived ? (byte) 1 : (byte) 0);
        dest.writeInt(this.totalQuantity);
        dest.writeInt(this.receivedQuantity);
        dest.writeInt(this.preQuantity);
        dest.writeString(this.countDownDays);
    }

    protected CouponInfo(Parcel in) {
        this.couponId = in.readLong();
        this.couponCodeId = in.readLong();
        this.couponName = in.readString();
        this.introduction = in.readString();
        this.orderTypeLimit = in.readString();
        this.orderTypeLimitName = in.readString();
        this.productLimitName = in.readString();
        this.couponAmount = in.readLong();
        this.orderAmountLimit = in.readLong();
        this.startDate = in.readLong();
        this.endDate = in.readLong();
        // size is the count written before the pairs. For -1, limits stays null and the loop never
        // runs, so put is never called on a null map. For 0 the result is an empty HashMap rather
        // than null. For 2, two key and value pairs are read and put.
        int size = in.readInt();
        // Passing size to HashMap only sets an initial capacity; it does not limit how many
        // entries the map can hold.
        this.limits = size < 0 ? null : new HashMap<String, String>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            this.limits.put(key, value);
        }
        this.icon = in.readString();
        // used, couldReceive and isReceived come back from single bytes in write order.
        // couldReceive and isReceived sit next to each other, so swapping their reads would
        // exchange the two values without any error.
        this.used = in.readByte() != 0;
        this.usedDate = in.readLong();
        this.deductionAmount = in.readLong();
        this.total = in.readInt();
        this.residue = in.readInt();
        this.couldReceive = in.readByte() != 0;
        this.isReceived = in.readByte() != 0;
        this.totalQuantity = in.readInt();
        this.receivedQuantity = in.readInt();
        this.preQuantity = in.readInt();
        this.countDownDays = in.readString();
    }

    public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel source) {
            return new CouponInfo(source);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };
}
