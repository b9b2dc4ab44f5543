/*
 * Two order kinds, parceled as their ordinal: writeToParcel writes ordinal() and the CREATOR
 * indexes values() with it, so the declaration order of KUAIHE and MALL is part of the format.
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

public enum OrderType implements Parcelable {

  KUAIHE,
  MALL;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.ordinal());
  }

  public static final Parcelable.Creator<OrderType> CREATOR =
      new Parcelable.Creator<OrderType>() {
        @Override
        public OrderType createFromParcel(Parcel source) {
          return OrderType.values()[source.readInt()];
        }

        @Override
        public OrderType[] newArray(int size) {
          return new OrderType[size];
        }
      };

}
