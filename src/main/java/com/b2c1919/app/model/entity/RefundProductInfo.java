/*
 * Describes one order product that can be refunded or returned, with its price, quantity, product
 * id and product type, plus an isSelected flag used when only part of an order is refunded.
 * RefundApplyDetailInfo parcels lists of these with writeTypedList, which relies on this class's
 * writeToParcel and CREATOR.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundProductInfo implements Parcelable {
    //id
    public long id;
    //图片
    public String logo;
    //名字
    public String name;
    //最终价格
    public long finalPrice;
    //退货数量
    public int quantity;
    //商品id
    public long productId;
    //商品类型
    public OrderProductTypeEnum type;

    //部分退款时用的标识
    public boolean isSelected;

    public String getLogo() {
        return logo;
    }

    public long getFinalPrice() {
        return finalPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.logo);
        dest.writeString(this.name);
        dest.writeLong(this.finalPrice);
        dest.writeInt(this.quantity);
        dest.writeLong(this.productId);
        // type goes out as its OrderProductTypeEnum ordinal, or -1 for null, so changing the
        // enum's constant order changes how stored data is read.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        // isSelected is parcelled too, so a selection survives a parcel round trip.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public RefundProductInfo() {
    }

    protected RefundProductInfo(Parcel in) {
        this.id = in.readLong();
        this.logo = in.readString();
        this.name = in.readString();
        this.finalPrice = in.readLong();
        this.quantity = in.readInt();
        this.productId = in.readLong();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : OrderProductTypeEnum.values()[tmpType];
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RefundProductInfo> CREATOR = new Parcelable.Creator<RefundProductInfo>() {
        @Override
        public RefundProductInfo createFromParcel(Parcel source) {
            return new RefundProductInfo(source);
        }

        @Override
        public RefundProductInfo[] newArray(int size) {
            return new RefundProductInfo[size];
        }
    };
}
