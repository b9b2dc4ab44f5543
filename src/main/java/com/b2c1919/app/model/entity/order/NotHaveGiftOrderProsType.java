/*
 * Names the kinds of entry a NotHaveGiftOrderPro can carry, here a single firstOrder constant with
 * a resource id, and parcels the kind as its ordinal.
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

public enum NotHaveGiftOrderProsType implements Parcelable{
    firstOrder(2131363067);

    private int resId;
    NotHaveGiftOrderProsType(int resId) {
        this.resId = resId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    NotHaveGiftOrderProsType(Parcel in) {
        this.resId = in.readInt();
    }

    public static final Parcelable.Creator<NotHaveGiftOrderProsType> CREATOR = new Parcelable.Creator<NotHaveGiftOrderProsType>() {
        @Override
        public NotHaveGiftOrderProsType createFromParcel(Parcel source) {
            // With one constant, only a stored 0 decodes, and any other int throws
            // ArrayIndexOutOfBoundsException. Existing ordinals stay valid only if new constants
            // are appended.
            return NotHaveGiftOrderProsType.values()[source.readInt()];
        }

        @Override
        public NotHaveGiftOrderProsType[] newArray(int size) {
            return new NotHaveGiftOrderProsType[size];
        }
    };
}
