/*
 * Describes an order-level entry with a kind, an availability flag and its explanation, coupon use
 * and two amounts, and parcels it field by field for passing between components.
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

public class NotHaveGiftOrderPro implements Parcelable {
    public NotHaveGiftOrderProsType type;
    public long id;
    public String title;//订单标题
    public boolean available;//是否可用
    public String message;//不可用说明
    public boolean useCoupon;//是否使用优惠券
    public long privilegeAmount;//优惠金额
    public long fullAmount;//满减金额

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type goes through writeParcelable, so a null type comes back as null. The reader
        // must consume it first to keep the remaining offsets aligned.
        dest.writeParcelable(this.type, flags);
        dest.writeLong(this.id);
        dest.writeString(this.title);
        // Each boolean is stored as byte 1 or 0, and the constructor maps any nonzero byte back to
        // true.
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        dest.writeByte(this.useCoupon ? (byte) 1 : (byte) 0);
        dest.writeLong(this.privilegeAmount);
        dest.writeLong(this.fullAmount);
    }

    protected NotHaveGiftOrderPro(Parcel in) {
        // The enum's class loader lets readParcelable locate NotHaveGiftOrderProsType.CREATOR.
        this.type = in.readParcelable(NotHaveGiftOrderProsType.class.getClassLoader());
        this.id = in.readLong();
        this.title = in.readString();
        this.available = in.readByte() != 0;
        this.message = in.readString();
        this.useCoupon = in.readByte() != 0;
        this.privilegeAmount = in.readLong();
        this.fullAmount = in.readLong();
    }

    public static final Parcelable.Creator<NotHaveGiftOrderPro> CREATOR = new Parcelable.Creator<NotHaveGiftOrderPro>() {
        @Override
        public NotHaveGiftOrderPro createFromParcel(Parcel source) {
            return new NotHaveGiftOrderPro(source);
        }

        @Override
        public NotHaveGiftOrderPro[] newArray(int size) {
            return new NotHaveGiftOrderPro[size];
        }
    };
}
