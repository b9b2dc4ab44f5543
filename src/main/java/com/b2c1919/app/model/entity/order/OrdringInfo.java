/*
 * Carries an order id, its OrderType and a skip-payment flag as a Parcelable; writeToParcel and
 * the Parcel constructor must handle the fields in the same order: id, type, flag.
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrdringInfo implements Parcelable {
  public long orderId;
  public OrderType orderType;
  public boolean skipPay;

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.orderId);
    dest.writeParcelable(this.orderType, flags);
    // The boolean goes out as byte 1 or 0, and the constructor reads any nonzero byte back as
    // true.
    dest.writeByte(this.skipPay ? (byte) 1 : (byte) 0);
  }

  protected OrdringInfo(Parcel in) {
    this.orderId = in.readLong();
    this.orderType = in.readParcelable(OrderType.class.getClassLoader());
    this.skipPay = in.readByte() != 0;
  }

  public static final Parcelable.Creator<OrdringInfo> CREATOR =
      new Parcelable.Creator<OrdringInfo>() {
        @Override public OrdringInfo createFromParcel(Parcel source) {
          return new OrdringInfo(source);
        }

        @Override public OrdringInfo[] newArray(int size) {
          return new OrdringInfo[size];
        }
      };
}
