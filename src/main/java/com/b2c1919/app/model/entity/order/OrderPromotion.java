/*
 * Describes one promotion on an order, including what it gives away and its display text, and
 * parcels it for transfer. OrderDepot and OrderPreKuaiheInfo carry lists of it.
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderPromotion implements Parcelable {

    public OrderPromotionType type;
    public long id;
    public long itemId;
    public OrderGiftType giftType;
    /**
     * 商品的productCode或优惠券的couponCodeId
     */
    public long giftProduct;
    public String introduction;
    public String giftDesc;
    public String promotionName;
    public boolean useCoupon;
    public String gift4OrderTypeText;
    public List<Long> giftCoupons;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type and giftType are nullable Parcelable values resolved through their class loaders on
        // read. OrderPromotionType must therefore expose a CREATOR that readParcelable can find.
        dest.writeParcelable(this.type, flags);
        dest.writeLong(this.id);
        dest.writeLong(this.itemId);
        dest.writeParcelable(this.giftType, flags);
        dest.writeLong(this.giftProduct);
        dest.writeString(this.introduction);
        dest.writeString(this.giftDesc);
        dest.writeString(this.promotionName);
        dest.writeByte(this.useCoupon ? (byte) 1 : (byte) 0);
        dest.writeString(this.gift4OrderTypeText);
        // writeList tags every element with its value type, so the Long ids round-trip as Long. A
        // null list is written as -1 and read back as null.
        dest.writeList(this.giftCoupons);
    }

    protected OrderPromotion(Parcel in) {
        this.type = in.readParcelable(OrderPromotionType.class.getClassLoader());
        this.id = in.readLong();
        this.itemId = in.readLong();
        this.giftType = in.readParcelable(OrderGiftType.class.getClassLoader());
        this.giftProduct = in.readLong();
        this.introduction = in.readString();
        this.giftDesc = in.readString();
        this.promotionName = in.readString();
        this.useCoupon = in.readByte() != 0;
        this.gift4OrderTypeText = in.readString();
        // readArrayList returns a raw ArrayList, which is assigned to List<Long> by an unchecked
        // conversion. The Long class loader is enough because boxed longs need no custom classes.
        this.giftCoupons = in.readArrayList(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderPromotion> CREATOR = new Parcelable.Creator<OrderPromotion>() {
        @Override
        public OrderPromotion createFromParcel(Parcel source) {
            return new OrderPromotion(source);
        }

        @Override
        public OrderPromotion[] newArray(int size) {
            return new OrderPromotion[size];
        }
    };
}
