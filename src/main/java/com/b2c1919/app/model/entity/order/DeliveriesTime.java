/*
 * Pairs a display title with a DeliveryTimePeriod and parcels both, handing the period to that
 * enum's own ordinal-based CREATOR.
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

public class DeliveriesTime implements Parcelable {
    public String title;
    public DeliveryTimePeriod period;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // Writes the enum's class name and ordinal, or a null marker when period is null, so the
        // constructor's readParcelable returns null in that case.
        dest.writeParcelable(this.period, flags);
    }

    protected DeliveriesTime(Parcel in) {
        this.title = in.readString();
        this.period = in.readParcelable(DeliveryTimePeriod.class.getClassLoader());
    }

    public static final Parcelable.Creator<DeliveriesTime> CREATOR = new Parcelable.Creator<DeliveriesTime>() {
        @Override
        public DeliveriesTime createFromParcel(Parcel source) {
            return new DeliveriesTime(source);
        }

        @Override
        public DeliveriesTime[] newArray(int size) {
            return new DeliveriesTime[size];
        }
    };
}
