/*
 * Enumerates order promotion kinds, each bound to a string resource for its label, and parcels a
 * constant as its ordinal int so the CREATOR can map it back through values().
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.b2c1919.app.R;

public enum OrderPromotionType implements Parcelable {
  none(R.string.order_promotion_none), giftForOrder(R.string.order_promotion_gift_for_order),
  giftCheckAmount(R.string.order_promotion_gift_check_amount);

  private int labelResId;

  OrderPromotionType(int labelResId) {
    this.labelResId = labelResId;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Only the ordinal is written, so reordering or inserting constants changes which constant a
    // previously written int reads back as.
    dest.writeInt(this.ordinal());
  }

  public static final Parcelable.Creator<OrderPromotionType> CREATOR =
      new Parcelable.Creator<OrderPromotionType>() {
        @Override public OrderPromotionType createFromParcel(Parcel source) {
          return OrderPromotionType.values()[source.readInt()];
        }

        @Override public OrderPromotionType[] newArray(int size) {
          return new OrderPromotionType[size];
        }
      };
}
