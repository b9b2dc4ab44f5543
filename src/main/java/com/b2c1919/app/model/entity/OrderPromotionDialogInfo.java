/*
 * Carries a promotion's id, type, item list and coupon flag through Android Parcels; writeToParcel
 * and the Parcel constructor use one shared field order, and the item list is rebuilt with
 * OrderPromotionDialogItemInfo.CREATOR.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderPromotionDialogInfo implements Parcelable {
    public long id;
    public OrderPromotionTypeEnum type;
    public List<OrderPromotionDialogItemInfo> promotionItems;
    public boolean useCoupon;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // -1 marks a null type; other values index OrderPromotionTypeEnum.values(), so that enum's
        // constant order must match between write and read.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeTypedList(promotionItems);
        dest.writeByte(useCoupon ? (byte) 1 : (byte) 0);
    }

    public OrderPromotionDialogInfo() {
    }

    protected OrderPromotionDialogInfo(Parcel in) {
        id = in.readLong();
        int typeOrdinal = in.readInt();
        type = typeOrdinal == -1 ? null : OrderPromotionTypeEnum.values()[typeOrdinal];
        // Returns null when promotionItems was null at write time, since writeTypedList records a
        // null list as -1.
        promotionItems = in.createTypedArrayList(OrderPromotionDialogItemInfo.CREATOR);
        useCoupon = in.readByte() != 0;
    }

    public static final Creator<OrderPromotionDialogInfo> CREATOR = new Creator<OrderPromotionDialogInfo>() {
        @Override
        public OrderPromotionDialogInfo createFromParcel(Parcel in) {
            return new OrderPromotionDialogInfo(in);
        }

        @Override
        public OrderPromotionDialogInfo[] newArray(int size) {
            return new OrderPromotionDialogInfo[size];
        }
    };
}
