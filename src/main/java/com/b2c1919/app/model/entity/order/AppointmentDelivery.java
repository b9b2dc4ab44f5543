/*
 * Carries an appointment-delivery window across Android component boundaries by flattening its
 * five fields into a Parcel and rebuilding them through CREATOR.
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

public class AppointmentDelivery implements Parcelable {
    public int minTime;
    /**
     * 服务器发过来的当前时间
     */
    public long nowTime;
    public String deliveryStartTime;
    public String deliveryEndTime;
    public int deliveryDateNum;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here differs from declaration order. The Parcel constructor must read
        // nowTime, the start, the end, the date count and minTime in exactly this sequence, or
        // every later value is read from the wrong offset.
        dest.writeLong(this.nowTime);
        dest.writeString(this.deliveryStartTime);
        dest.writeString(this.deliveryEndTime);
        dest.writeInt(this.deliveryDateNum);
        dest.writeInt(this.minTime);
    }

    protected AppointmentDelivery(Parcel in) {
        this.nowTime = in.readLong();
        this.deliveryStartTime = in.readString();
        this.deliveryEndTime = in.readString();
        this.deliveryDateNum = in.readInt();
        this.minTime = in.readInt();
    }

    /**
     * Found by Parcel.readParcelable, as in OrderDepot and OrderPreKuaiheInfo, to rebuild
     * instances.
     */
    public static final Parcelable.Creator<AppointmentDelivery> CREATOR = new Parcelable.Creator<AppointmentDelivery>() {
        @Override
        public AppointmentDelivery createFromParcel(Parcel source) {
            return new AppointmentDelivery(source);
        }

        @Override
        public AppointmentDelivery[] newArray(int size) {
            return new AppointmentDelivery[size];
        }
    };
}
