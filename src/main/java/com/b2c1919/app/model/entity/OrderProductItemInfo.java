/*
 * Carries one product of an order's details through Android Parcels, with writeToParcel and the
 * Parcel constructor handling fields in one shared order; OrderDetailInfo reads lists of it
 * through CREATOR.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderProductItemInfo implements Parcelable {
    public long id;
    public String logo;
    public String name;
    public long finalPrice;
    public int quantity;
    public long productId;
    public String centerId;
    public boolean isReturns;
    public OrderProductTypeEnum type;

    public String getLogo() {
        return logo;
    }

    public long getFinalPrice() {
        return finalPrice;
    }

    public OrderProductItemInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(logo);
        dest.writeString(name);
        dest.writeLong(finalPrice);
        dest.writeInt(quantity);
        dest.writeLong(productId);
        dest.writeString(centerId);
        dest.writeByte(isReturns ? (byte) 1 : (byte) 0);
        // type is written as its ordinal with -1 for null, and the constructor turns -1 back into
        // null before indexing OrderProductTypeEnum.values().
        dest.writeInt(type == null ? -1 : type.ordinal());
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them; centerId sits after productId
     * and before the isReturns byte, so moving it on one side alone shifts those values.
     */
    protected OrderProductItemInfo(Parcel in) {
        id = in.readLong();
        logo = in.readString();
        name = in.readString();
        finalPrice = in.readLong();
        quantity = in.readInt();
        productId = in.readLong();
        centerId = in.readString();
        isReturns = in.readByte() != 0;
        int typeOrdinal = in.readInt();
        type = typeOrdinal == -1 ? null : OrderProductTypeEnum.values()[typeOrdinal];
    }

    public static final Creator<OrderProductItemInfo> CREATOR = new Creator<OrderProductItemInfo>() {
        @Override
        public OrderProductItemInfo createFromParcel(Parcel in) {
            return new OrderProductItemInfo(in);
        }

        @Override
        public OrderProductItemInfo[] newArray(int size) {
            return new OrderProductItemInfo[size];
        }
    };
}
