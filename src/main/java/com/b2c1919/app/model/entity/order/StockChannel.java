/*
 * Stock channels with three constants, parceled by ordinal: writeToParcel writes ordinal() and the
 * CREATOR indexes values() with it, so the constant order NORMAL, YI_JIA_JIU, YI_XIANG is fixed by
 * the format.
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 库存渠道
 */
public enum StockChannel implements Parcelable {
  NORMAL, YI_JIA_JIU, YI_XIANG;

  StockChannel(Parcel in) {
  }

  StockChannel() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.ordinal());
  }

  public static final Creator<StockChannel> CREATOR = new Creator<StockChannel>() {
    @Override public StockChannel createFromParcel(Parcel source) {
      return StockChannel.values()[source.readInt()];
    }

    @Override public StockChannel[] newArray(int size) {
      return new StockChannel[size];
    }
  };
}
