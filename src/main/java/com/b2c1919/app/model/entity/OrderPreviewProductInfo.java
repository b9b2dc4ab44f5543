/*
 * Carries one product line of an order preview through Android Parcels. writeToParcel and the
 * Parcel constructor handle the fields in the same order, with booleans as bytes and the two enum
 * fields as ordinals where -1 stands for null.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPreviewProductInfo implements Parcelable {
    public long id;
    public String logo;
    public String name;
    public long finalPrice;
    public int quantity;
    public int purchaseQuantity;
    public long productId;
    public boolean isRedemption;
    public int stockQuantity;
    public ProductStateEnum state;
    public boolean isReturns;
    public OrderTypeEnum orderItemType;//emall子单类型


    public long getFinalPrice() {
        return finalPrice;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public OrderPreviewProductInfo() {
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
        dest.writeInt(purchaseQuantity);
        dest.writeLong(productId);
        dest.writeByte(isRedemption ? (byte) 1 : (byte) 0);
        dest.writeInt(stockQuantity);
        // state and orderItemType each write -1 when null; any reordering of ProductStateEnum or
        // OrderTypeEnum constants changes which constant a written ordinal maps back to.
        dest.writeInt(state == null ? -1 : state.ordinal());
        dest.writeByte(isReturns ? (byte) 1 : (byte) 0);
        dest.writeInt(orderItemType == null ? -1 : orderItemType.ordinal());
    }

    /**
     * Reads in exactly the order writeToParcel writes; there is no version or length marker to
     * detect a mismatch.
     */
    protected OrderPreviewProductInfo(Parcel in) {
        id = in.readLong();
        logo = in.readString();
        name = in.readString();
        finalPrice = in.readLong();
        quantity = in.readInt();
        purchaseQuantity = in.readInt();
        productId = in.readLong();
        isRedemption = in.readByte() != 0;
        stockQuantity = in.readInt();
        int stateOrdinal = in.readInt();
        // An ordinal outside values() throws ArrayIndexOutOfBoundsException, so reads depend on
        // the enum having at least as many constants as when written; ordinal 3, for example,
        // needs four constants.
        state = stateOrdinal == -1 ? null : ProductStateEnum.values()[stateOrdinal];
        isReturns = in.readByte() != 0;
        int orderItemTypeOrdinal = in.readInt();
        orderItemType = orderItemTypeOrdinal == -1 ? null : OrderTypeEnum.values()[orderItemTypeOrdinal];
    }

    public static final Creator<OrderPreviewProductInfo> CREATOR = new Creator<OrderPreviewProductInfo>() {
        @Override
        public OrderPreviewProductInfo createFromParcel(Parcel in) {
            return new OrderPreviewProductInfo(in);
        }

        @Override
        public OrderPreviewProductInfo[] newArray(int size) {
            return new OrderPreviewProductInfo[size];
        }
    };
}
