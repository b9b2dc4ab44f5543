/*
 * Carries an order preview, with totals, addresses, payment types, coupons, promotions, depot and
 * delivery data, between Android components as a Parcelable. writeToParcel writes the fields in
 * declaration order and the Parcel constructor reads them back in exactly that order, so both must
 * change together. Most lists use typed writes read back by each element type's CREATOR, while
 * paymentTypes and the two depot gift lists go through generic writeList and readList, which tag
 * each element with its type.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderPreviewInfo implements Parcelable {
    public String orderName;
    public int quantity;//商品总数量
    public long amount;//商品总金额
    public long freight;//邮费
    public int couponsCount;//代金券可用数量
    public List<PayTypeEnum> paymentTypes;
    public Invoice invoice;
    public long balance;
    public boolean valid;
    public List<OrderPreviewProductInfo> items;
    public AddressNewInfo defaultAddress;
    public AddressNewInfo address;
    public List<OrderPromotionInfo> promotions;
    public List<CouponInfo> coupons;
    public boolean isFirstOrder;
    public long firstOrderFreeAmount;
    public String firstOrderTitle;
    public long expire; //超时时间
    public String seckillToken; //秒杀token
    public long remainingTime; //倒计时时间

    public long warehouseDepotId;//仓库id
    public long depotId;//代售点id
    public String warehouseDepotName;//仓库名字
    public String depotName;//代售点名
    public List<AddressInfo> addressList;//代售点地址
    public List<DeliveryTime> deliveriesTime;//送货时间
    public List<CartGiftInfo.DepotGift> defaultDepotGift;// 仓库赠品
    public List<CartGiftInfo.DepotGift> defaultSCDepotGift;// 仓库超级赠品
    public List<WhiteBarPeriod> whiteBarPeriods;
    public OrderDeliveryTime appointmentDelivery;//预约时间
    public String emallDeliversTime;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderName);
        dest.writeInt(quantity);
        dest.writeLong(amount);
        dest.writeLong(freight);
        dest.writeInt(couponsCount);
        // writeList writes each element through Parcel.writeValue, so every element must be a type
        // writeValue accepts; the read side needs PayTypeEnum's class loader to rebuild them.
        dest.writeList(paymentTypes);
        dest.writeParcelable(invoice, flags);
        dest.writeLong(balance);
        dest.writeByte(valid ? (byte) 1 : (byte) 0);
        // Typed list writes store no class names, so the reader must use the matching CREATOR,
        // here OrderPreviewProductInfo.CREATOR.
        dest.writeTypedList(items);
        dest.writeParcelable(defaultAddress, flags);
        dest.writeParcelable(address, flags);
        dest.writeTypedList(promotions);
        dest.writeTypedList(coupons);
        dest.writeByte(isFirstOrder ? (byte) 1 : (byte) 0);
        dest.writeLong(firstOrderFreeAmount);
        dest.writeString(firstOrderTitle);
        dest.writeLong(expire);
        dest.writeString(seckillToken);
        dest.writeLong(remainingTime);
        dest.writeLong(warehouseDepotId);
        dest.writeLong(depotId);
        dest.writeString(warehouseDepotName);
        dest.writeString(depotName);
        dest.writeTypedList(addressList);
        dest.writeTypedList(deliveriesTime);
        // The gift lists use writeList instead of writeTypedList, so the read side fills them with
        // readList and DepotGift's class loader rather than a CREATOR.
        dest.writeList(defaultDepotGift);
        dest.writeList(defaultSCDepotGift);
        dest.writeTypedList(whiteBarPeriods);
        dest.writeParcelable(appointmentDelivery, flags);
        dest.writeString(emallDeliversTime);
    }

    public OrderPreviewInfo() {
    }

    /**
     * Must read in the same order writeToParcel writes; dropping the firstOrderTitle read, for
     * example, would make expire read the bytes written for that string.
     */
    protected OrderPreviewInfo(Parcel in) {
        orderName = in.readString();
        quantity = in.readInt();
        amount = in.readLong();
        freight = in.readLong();
        couponsCount = in.readInt();
        // readList appends to a list the caller supplies, so an empty ArrayList is assigned first;
        // because of this, paymentTypes never ends up null after reading.
        paymentTypes = new ArrayList<>();
        in.readList(paymentTypes, PayTypeEnum.class.getClassLoader());
        invoice = in.readParcelable(Invoice.class.getClassLoader());
        balance = in.readLong();
        valid = in.readByte() != 0;
        // createTypedArrayList builds the list itself and returns null where writeTypedList was
        // given null.
        items = in.createTypedArrayList(OrderPreviewProductInfo.CREATOR);
        // defaultAddress and address both use AddressNewInfo's class loader and come back null if
        // they were written as null.
        defaultAddress = in.readParcelable(AddressNewInfo.class.getClassLoader());
        address = in.readParcelable(AddressNewInfo.class.getClassLoader());
        promotions = in.createTypedArrayList(OrderPromotionInfo.CREATOR);
        coupons = in.createTypedArrayList(CouponInfo.CREATOR);
        isFirstOrder = in.readByte() != 0;
        firstOrderFreeAmount = in.readLong();
        firstOrderTitle = in.readString();
        expire = in.readLong();
        seckillToken = in.readString();
        remainingTime = in.readLong();
        warehouseDepotId = in.readLong();
        depotId = in.readLong();
        warehouseDepotName = in.readString();
        depotName = in.readString();
        addressList = in.createTypedArrayList(AddressInfo.CREATOR);
        deliveriesTime = in.createTypedArrayList(DeliveryTime.CREATOR);
        defaultDepotGift = new ArrayList<>();
        in.readList(defaultDepotGift, CartGiftInfo.DepotGift.class.getClassLoader());
        defaultSCDepotGift = new ArrayList<>();
        in.readList(defaultSCDepotGift, CartGiftInfo.DepotGift.class.getClassLoader());
        whiteBarPeriods = in.createTypedArrayList(WhiteBarPeriod.CREATOR);
        appointmentDelivery = in.readParcelable(OrderDeliveryTime.class.getClassLoader());
        emallDeliversTime = in.readString();
    }

    /**
     * Entry point Parcel code uses to rebuild instances; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<OrderPreviewInfo> CREATOR = new Creator<OrderPreviewInfo>() {
        @Override
        public OrderPreviewInfo createFromParcel(Parcel in) {
            return new OrderPreviewInfo(in);
        }

        @Override
        public OrderPreviewInfo[] newArray(int size) {
            return new OrderPreviewInfo[size];
        }
    };
}
