/*
 * Holds one vendor's name, logo, id, delivery time, freight amount and limit, products, available
 * coupons with the chosen one, and quantity and product totals. writeToParcel and the Parcel
 * constructor handle the fields in the same sequence: strings first, then the freight longs, the
 * two typed lists, the totals and finally the chosen coupon. A new field must be added at matching
 * spots in both.
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VendorInfo implements Parcelable {

  public String vendorName;
  public String vendorLogo;
  public String vendorId;
  public String deliveryTime;
  public OrderCoupon chooseCoupon;
  public long freightAmount;
  public long freightAmountLimit;
  public List<OrderProduct> products;
  public List<OrderCoupon> coupons;
  public int totalQuantity;
  public long totalProductAmount;

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.vendorName);
    dest.writeString(this.vendorLogo);
    dest.writeString(this.vendorId);
    dest.writeString(this.deliveryTime);
    dest.writeLong(this.freightAmount);
    dest.writeLong(this.freightAmountLimit);
    // writeTypedList on a null list writes a -1 length, and createTypedArrayList reads that back
    // as null, so null lists survive the round trip.
    dest.writeTypedList(this.products);
    dest.writeTypedList(this.coupons);
    dest.writeInt(this.totalQuantity);
    dest.writeLong(this.totalProductAmount);
    dest.writeParcelable(this.chooseCoupon, flags);
  }

  protected VendorInfo(Parcel in) {
    this.vendorName = in.readString();
    this.vendorLogo = in.readString();
    this.vendorId = in.readString();
    this.deliveryTime = in.readString();
    this.freightAmount = in.readLong();
    this.freightAmountLimit = in.readLong();
    this.products = in.createTypedArrayList(OrderProduct.CREATOR);
    this.coupons = in.createTypedArrayList(OrderCoupon.CREATOR);
    this.totalQuantity = in.readInt();
    this.totalProductAmount = in.readLong();
    // A null chooseCoupon is written as null and readParcelable returns null for it.
    this.chooseCoupon = in.readParcelable(OrderCoupon.class.getClassLoader());

  }

  public static final Parcelable.Creator<VendorInfo> CREATOR =
      new Parcelable.Creator<VendorInfo>() {
        @Override public VendorInfo createFromParcel(Parcel source) {
          return new VendorInfo(source);
        }

        @Override public VendorInfo[] newArray(int size) {
          return new VendorInfo[size];
        }
      };
}
