/*
 * Holds payment ways, freight amount and its limit, depots, available coupons with the chosen one,
 * quantity and product totals, and products lacking gifts. It round-trips through a Parcel, and
 * the Parcel constructor reads fields in exactly the sequence writeToParcel writes them. That
 * sequence differs from declaration order, so any added field must go in the same slot in both.
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 自营订单信息
 */
public class SelfSupportInfo implements Parcelable {

  public ArrayList<OrderPaymentTypeEnum> paymentWays;
  public long freightAmount;
  public long freightAmountLimit;
  public boolean showLimit;
  public List<OrderDepot> depots = new ArrayList<>();
  public List<OrderCoupon> coupons = new ArrayList<>();
  public OrderCoupon chooseCoupon;
  public int totalQuantity;
  public long totalProductAmount;
  public List<NotHaveGiftOrderPro> notHaveGiftOrderPros = new ArrayList<>();

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.freightAmount);
    dest.writeLong(this.freightAmountLimit);
    dest.writeTypedList(this.depots);
    dest.writeTypedList(this.coupons);
    // paymentWays is written with writeList rather than writeTypedList, so the constructor creates
    // a fresh ArrayList and fills it with readList using the enum's class loader.
    dest.writeList(this.paymentWays);
    dest.writeInt(this.totalQuantity);
    dest.writeLong(this.totalProductAmount);
    dest.writeTypedList(this.notHaveGiftOrderPros);
    dest.writeByte(this.showLimit ? (byte) 1 : (byte) 0);
    // chooseCoupon is written last and may be null; readParcelable returns null for a null written
    // value.
    dest.writeParcelable(chooseCoupon, flags);
  }

  protected SelfSupportInfo(Parcel in) {
    this.freightAmount = in.readLong();
    this.freightAmountLimit = in.readLong();
    this.depots = in.createTypedArrayList(OrderDepot.CREATOR);
    this.coupons = in.createTypedArrayList(OrderCoupon.CREATOR);
    this.paymentWays = new ArrayList<>();
    in.readList(this.paymentWays, OrderPaymentTypeEnum.class.getClassLoader());
    this.totalQuantity = in.readInt();
    this.totalProductAmount = in.readLong();
    this.notHaveGiftOrderPros = in.createTypedArrayList(NotHaveGiftOrderPro.CREATOR);
    this.showLimit = in.readByte() != 0;
    this.chooseCoupon = in.readParcelable(OrderCoupon.class.getClassLoader());
  }

  public static final Parcelable.Creator<SelfSupportInfo> CREATOR =
      new Parcelable.Creator<SelfSupportInfo>() {
        @Override public SelfSupportInfo createFromParcel(Parcel source) {
          return new SelfSupportInfo(source);
        }

        @Override public SelfSupportInfo[] newArray(int size) {
          return new SelfSupportInfo[size];
        }
      };
}
