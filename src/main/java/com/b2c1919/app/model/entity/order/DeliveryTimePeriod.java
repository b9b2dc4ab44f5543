/*
 * Enumerates delivery-time choices, each bound to an int resource id, and parcels a choice as its
 * ordinal.
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

public enum DeliveryTimePeriod implements Parcelable {
    now(2131362757), half_hour(2131362756), one_hour(2131362758), today(2131362759);

    private int resId;

    DeliveryTimePeriod(int resId) {
        this.resId = resId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, so reordering or inserting constants changes which value an
        // already written parcel decodes to.
        dest.writeInt(this.ordinal());
    }

    DeliveryTimePeriod(Parcel in) {
        this.resId = in.readInt();
    }

    public static final Parcelable.Creator<DeliveryTimePeriod> CREATOR = new Parcelable.Creator<DeliveryTimePeriod>() {
        @Override
        public DeliveryTimePeriod createFromParcel(Parcel source) {
            // Indexes values() by the stored ordinal, so 1 decodes to half_hour. A value outside
            // 0..3 throws ArrayIndexOutOfBoundsException.
            return DeliveryTimePeriod.values()[source.readInt()];
        }

        @Override
        public DeliveryTimePeriod[] newArray(int size) {
            return new DeliveryTimePeriod[size];
        }
    };
}
