/*
 * Describes one instalment option, with its key, number of periods, computed interest and fee, and
 * day count. It moves between Android components through a Parcel in one fixed field order.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class WhiteBarPeriod implements Parcelable {
    public String key;  //键
    public int period;  //期数
    public double interest;   //利息【 计算后 】
    public double poundage;   //手续费【 计算后 】
    public long dateNumber; //有几天

    public WhiteBarPeriod() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeInt(this.period);
        // interest and poundage are doubles, written with writeDouble and read with readDouble at
        // the same positions.
        dest.writeDouble(this.interest);
        dest.writeDouble(this.poundage);
        dest.writeLong(this.dateNumber);
    }

    protected WhiteBarPeriod(Parcel in) {
        this.key = in.readString();
        this.period = in.readInt();
        this.interest = in.readDouble();
        this.poundage = in.readDouble();
        this.dateNumber = in.readLong();
    }

    /**
     * Lets the platform rebuild WhiteBarPeriod instances and arrays from a Parcel.
     */
    public static final Creator<WhiteBarPeriod> CREATOR = new Creator<WhiteBarPeriod>() {
        @Override
        public WhiteBarPeriod createFromParcel(Parcel source) {
            return new WhiteBarPeriod(source);
        }

        @Override
        public WhiteBarPeriod[] newArray(int size) {
            return new WhiteBarPeriod[size];
        }
    };
}
