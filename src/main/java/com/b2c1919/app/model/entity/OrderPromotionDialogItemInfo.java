/*
 * Carries one selectable promotion item, with its products, prices, coupon flags and promotion
 * ids, through Android Parcels, with writeToParcel and the Parcel constructor handling fields in
 * one shared order.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderPromotionDialogItemInfo implements Parcelable {
    public long itemId;
    public List<ProductInfo> products;
    public long addPrice;
    public long couponAmount;
    public boolean couldReceive;
    public boolean useCoupon;
    public long promotionId;
    public long promotionItemId;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(itemId);
        // products is written as a typed list, so the constructor must rebuild it with
        // ProductInfo.CREATOR at the same position.
        dest.writeTypedList(products);
        dest.writeLong(addPrice);
        dest.writeLong(couponAmount);
        // couldReceive and useCoupon are adjacent bytes of the same kind, so swapping their order
        // on one side alone swaps their values without any error.
        dest.writeByte(couldReceive ? (byte) 1 : (byte) 0);
        dest.writeByte(useCoupon ? (byte) 1 : (byte) 0);
        dest.writeLong(promotionId);
        dest.writeLong(promotionItemId);
    }

    public OrderPromotionDialogItemInfo() {
    }

    protected OrderPromotionDialogItemInfo(Parcel in) {
        itemId = in.readLong();
        products = in.createTypedArrayList(ProductInfo.CREATOR);
        addPrice = in.readLong();
        couponAmount = in.readLong();
        couldReceive = in.readByte() != 0;
        useCoupon = in.readByte() != 0;
        promotionId = in.readLong();
        promotionItemId = in.readLong();
    }

    public static final Creator<OrderPromotionDialogItemInfo> CREATOR = new Creator<OrderPromotionDialogItemInfo>() {
        @Override
        public OrderPromotionDialogItemInfo createFromParcel(Parcel in) {
            return new OrderPromotionDialogItemInfo(in);
        }

        @Override
        public OrderPromotionDialogItemInfo[] newArray(int size) {
            return new OrderPromotionDialogItemInfo[size];
        }
    };
}
