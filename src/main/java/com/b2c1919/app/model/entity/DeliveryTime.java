package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.b2c1919.app.model.entity.order.DeliveryTimePeriod;

/**
 * A titled delivery time choice of the order preview; the server sends it in the shape of
 * order.DeliveriesTime.
 */
public class DeliveryTime implements Parcelable {
    public String title;
    public DeliveryTimePeriod period;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeParcelable(this.period, flags);
    }

    public DeliveryTime() {
    }

    protected DeliveryTime(Parcel in) {
        this.title = in.readString();
        this.period = in.readParcelable(DeliveryTimePeriod.class.getClassLoader());
    }

    public static final Parcelable.Creator<DeliveryTime> CREATOR = new Parcelable.Creator<DeliveryTime>() {
        @Override
        public DeliveryTime createFromParcel(Parcel source) {
            return new DeliveryTime(source);
        }

        @Override
        public DeliveryTime[] newArray(int size) {
            return new DeliveryTime[size];
        }
    };
}
