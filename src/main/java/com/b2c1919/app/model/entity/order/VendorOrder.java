/*
 * Holds one vendor's order settings: vendor id and name, products, payment way, remark, and the
 * coupon choice as a code id, a use flag and a coupon object. For objects built with the no-arg
 * constructor, products start as an empty list and useVendorCoupon defaults to true. The Parcel
 * constructor overwrites both with parceled values.
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VendorOrder implements Parcelable {

  public boolean useVendorCoupon = true;
  public long vendorCouponCodeId;
  public String vendorId;
  public String vendorName;
  public List<OrderProduct> products = new ArrayList<>();
  public OrderPaymentTypeEnum paymentWay;
  public OrderCoupon useCoupon;
  public String remark;

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The write order is id, name, remark, coupon id, flag, coupon, products, payment way. The Parcel constructor
   * must read in that same order.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.vendorId);
    dest.writeString(this.vendorName);
    dest.writeString(this.remark);
    dest.writeLong(this.vendorCouponCodeId);
    dest.writeByte(this.useVendorCoupon ? (byte) 1 : (byte) 0);
    dest.writeParcelable(this.useCoupon, flags);
    dest.writeTypedList(this.products);
    // paymentWay goes out as a Serializable enum, so the read needs a cast and a null written
    // value comes back null.
    dest.writeSerializable(this.paymentWay);
  }

  public VendorOrder() {
  }

  protected VendorOrder(Parcel in) {
    this.vendorId = in.readString();
    this.vendorName = in.readString();
    this.remark = in.readString();
    this.vendorCouponCodeId = in.readLong();
    this.useVendorCoupon = in.readByte() != 0;
    this.useCoupon = in.readParcelable(OrderCoupon.class.getClassLoader());
    // createTypedArrayList yields null if products was null when written, replacing the empty-list
    // default.
    this.products = in.createTypedArrayList(OrderProduct.CREATOR);
    this.paymentWay = (OrderPaymentTypeEnum) in.readSerializable();
  }

  public static final Parcelable.Creator<VendorOrder> CREATOR =
      new Parcelable.Creator<VendorOrder>() {
        @Override public VendorOrder createFromParcel(Parcel source) {
          return new VendorOrder(source);
        }

        @Override public VendorOrder[] newArray(int size) {
          return new VendorOrder[size];
        }
      };
}
