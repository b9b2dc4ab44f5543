/*
 * Pairs a promotion id with a promotion item id and parcels both as longs, promotionId first; the
 * Parcel constructor reads them back in that order.
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

public class UsedPromotion implements Parcelable {

  public long promotionId;
  public long promotionItemId;

  /**
   * The public no-arg constructor leaves both ids at 0, to be set through the public fields.
   */
  public UsedPromotion() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.promotionId);
    dest.writeLong(this.promotionItemId);
  }

  protected UsedPromotion(Parcel in) {
    this.promotionId = in.readLong();
    this.promotionItemId = in.readLong();
  }

  public static final Parcelable.Creator<UsedPromotion> CREATOR =
      new Parcelable.Creator<UsedPromotion>() {
        @Override public UsedPromotion createFromParcel(Parcel source) {
          return new UsedPromotion(source);
        }

        @Override public UsedPromotion[] newArray(int size) {
          return new UsedPromotion[size];
        }
      };
}
