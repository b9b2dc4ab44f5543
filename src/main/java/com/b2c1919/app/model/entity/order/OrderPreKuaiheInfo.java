/*
 * Carries the full pre-order view for one depot: the item count and discount, products and
 * promotions, delivery options, freight figures, channel and platform coupons with the current
 * choice of each, address, invoice, warehouse and stock channel. writeToParcel and the Parcel
 * constructor must stay in lockstep field by field. Nested Parcelables go through their own
 * CREATORs, so a change to the parcel layout of OrderProduct, OrderCoupon or any other nested type
 * also changes this one's.
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.model.entity.Invoice;

import java.util.ArrayList;
import java.util.List;

public class OrderPreKuaiheInfo implements Parcelable {
    /**
     * 订单总商品件数=采购商品件数之和
     */
    public int quantity;
    /**
     * 订单已优惠总额
     */
    public int amount;
    public String depotName;
    public String depotCode;
    public List<OrderProduct> products;
    public List<OrderPromotion> promotions;
    public AppointmentDelivery appointmentDelivery;

    public String emallDeliversTime;
    public List<DeliveriesTime> deliveriesTime;
    public long freightAmount;
    public long freightAmountLimit;
    public List<OrderCoupon> coupons;
    public List<OrderCoupon> platformCoupons;
    public List<NotHaveGiftOrderPro> notHaveGiftOrderPros;
    public AddressNewInfo address;
    public Invoice invoice;
    public String warehouseName;
    public String warehouseCode;
    public ArrayList<OrderPaymentTypeEnum> paymentWays;
    public boolean showLimit;
    public StockChannel stockChannel;
    /**
     * 当前选择的渠道优惠券
     */
    public OrderCoupon chooseCoupon;
    /**
     * 当前选择的平台级优惠券
     */
    public OrderCoupon choosePlatformCoupon;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.quantity);
        // amount is an int, so it uses writeInt and readInt. Changing it to long means switching
        // both sides together.
        dest.writeInt(this.amount);
        dest.writeString(this.depotName);
        dest.writeString(this.depotCode);
        // Typed lists store a count, or -1 for null, followed by each element's own fields. The
        // reader must use the matching CREATOR, so products is read with OrderProduct.CREATOR and
        // promotions with OrderPromotion.CREATOR, in this order.
        dest.writeTypedList(this.products);
        dest.writeTypedList(this.promotions);
        dest.writeParcelable(this.appointmentDelivery, flags);
        dest.writeString(this.emallDeliversTime);
        dest.writeTypedList(this.deliveriesTime);
        dest.writeLong(this.freightAmount);
        dest.writeLong(this.freightAmountLimit);
        dest.writeTypedList(this.coupons);
        dest.writeTypedList(this.platformCoupons);
        dest.writeTypedList(this.notHaveGiftOrderPros);
        // address and invoice go through writeParcelable, which records their class names.
        // readParcelable resolves them with the AddressNewInfo and Invoice class loaders.
        dest.writeParcelable(this.address, flags);
        dest.writeParcelable(this.invoice, flags);
        // warehouseCode is written before warehouseName, the reverse of their declaration order.
        // The constructor reads the code and then the name to match, and swapping only one side
        // would silently exchange the two strings.
        dest.writeString(this.warehouseCode);
        dest.writeString(this.warehouseName);
        // showLimit is stored as byte 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.showLimit ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.stockChannel, flags);
        // Both chosen coupons are written whole, not as indexes into coupons or platformCoupons.
        // After unparceling they are separate objects, even when their content equals a list
        // entry.
        dest.writeParcelable(this.chooseCoupon, flags);
        dest.writeParcelable(this.choosePlatformCoupon, flags);
    }

    protected OrderPreKuaiheInfo(Parcel in) {
        this.quantity = in.readInt();
        this.amount = in.readInt();
        this.depotName = in.readString();
        this.depotCode = in.readString();
        this.products = in.createTypedArrayList(OrderProduct.CREATOR);
        this.promotions = in.createTypedArrayList(OrderPromotion.CREATOR);
        this.appointmentDelivery = in.readParcelable(AppointmentDelivery.class.getClassLoader());
        this.emallDeliversTime = in.readString();
        this.deliveriesTime = in.createTypedArrayList(DeliveriesTime.CREATOR);
        this.freightAmount = in.readLong();
        this.freightAmountLimit = in.readLong();
        this.coupons = in.createTypedArrayList(OrderCoupon.CREATOR);
        this.platformCoupons = in.createTypedArrayList(OrderCoupon.CREATOR);
        this.notHaveGiftOrderPros = in.createTypedArrayList(NotHaveGiftOrderPro.CREATOR);
        this.address = in.readParcelable(AddressNewInfo.class.getClassLoader());
        this.invoice = in.readParcelable(Invoice.class.getClassLoader());
        this.warehouseCode = in.readString();
        this.warehouseName = in.readString();
        this.showLimit = in.readByte() != 0;
        this.stockChannel = in.readParcelable(StockChannel.class.getClassLoader());
        this.chooseCoupon = in.readParcelable(OrderCoupon.class.getClassLoader());
        this.choosePlatformCoupon = in.readParcelable(OrderCoupon.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderPreKuaiheInfo> CREATOR = new Parcelable.Creator<OrderPreKuaiheInfo>() {
        @Override
        public OrderPreKuaiheInfo createFromParcel(Parcel source) {
            return new OrderPreKuaiheInfo(source);
        }

        @Override
        public OrderPreKuaiheInfo[] newArray(int size) {
            return new OrderPreKuaiheInfo[size];
        }
    };
}
