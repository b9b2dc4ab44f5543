/*
 * Carries one promotion entry for an order and passes it between Android components as a Parcel.
 * writeToParcel and the Parcel constructor must handle fields in exactly the same sequence, which
 * is not the declaration order. The framework uses CREATOR to rebuild instances.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPromotionInfo implements Parcelable {

    public String title;

    public OrderPromotionTypeEnum type;

    public boolean available;

    public String message;

    public ProductInfo changeProduct;

    public OrderPromotionDialogItemInfo changeCoupon;

    public boolean useCoupon;

    public ProductInfo addSaleProduct;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // The enum is sent as its ordinal, with -1 standing for null, so reordering
        // OrderPromotionTypeEnum constants changes what an already written ordinal decodes to.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        dest.writeByte(this.useCoupon ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.addSaleProduct, flags);
        dest.writeParcelable(this.changeProduct, flags);
        dest.writeParcelable(this.changeCoupon, flags);
    }

    public OrderPromotionInfo() {
    }

    protected OrderPromotionInfo(Parcel in) {
        this.title = in.readString();
        int tmpType = in.readInt();
        // This mirrors the -1 sentinel: an ordinal of 2 becomes values()[2], and any other value
        // outside the array throws an index exception.
        this.type = tmpType == -1 ? null : OrderPromotionTypeEnum.values()[tmpType];
        this.available = in.readByte() != 0;
        this.message = in.readString();
        this.useCoupon = in.readByte() != 0;
        // Each nested object is read with its own class's loader. The read order is
        // addSaleProduct, changeProduct, changeCoupon, the same order writeToParcel used, not the
        // order the fields are declared in.
        this.addSaleProduct = in.readParcelable(ProductInfo.class.getClassLoader());
        this.changeProduct = in.readParcelable(ProductInfo.class.getClassLoader());
        this.changeCoupon = in.readParcelable(OrderPromotionDialogItemInfo.class.getClassLoader());
    }

    public static final Creator<OrderPromotionInfo> CREATOR = new Creator<OrderPromotionInfo>() {
        @Override
        public OrderPromotionInfo createFromParcel(Parcel source) {
            return new OrderPromotionInfo(source);
        }

        @Override
        public OrderPromotionInfo[] newArray(int size) {
            return new OrderPromotionInfo[size];
        }
    };
}
