/*
 * Describes one past repayment period (date, settled flag and amount) behind getters and setters,
 * and parcels the three values as a long, a byte and a long. The Parcel constructor reads them
 * back in that same order. Swapping either side would misalign every later value.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PastPeriodInfo implements Parcelable {
    public long getRepayDate() {
        return repayDate;
    }

    public void setRepayDate(long repayDate) {
        this.repayDate = repayDate;
    }

    public boolean isHaveSettle() {
        return haveSettle;
    }

    public void setHaveSettle(boolean haveSettle) {
        this.haveSettle = haveSettle;
    }

    public long getRepayAmount() {
        return repayAmount;
    }

    public void setRepayAmount(long repayAmount) {
        this.repayAmount = repayAmount;
    }

    private long repayDate;
    private boolean haveSettle;
    private long repayAmount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.repayDate);
        // The boolean is sent as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.haveSettle ? (byte) 1 : (byte) 0);
        dest.writeLong(this.repayAmount);
    }

    public PastPeriodInfo() {
    }

    protected PastPeriodInfo(Parcel in) {
        this.repayDate = in.readLong();
        this.haveSettle = in.readByte() != 0;
        this.repayAmount = in.readLong();
    }

    public static final Creator<PastPeriodInfo> CREATOR = new Creator<PastPeriodInfo>() {
        @Override
        public PastPeriodInfo createFromParcel(Parcel source) {
            return new PastPeriodInfo(source);
        }

        @Override
        public PastPeriodInfo[] newArray(int size) {
            return new PastPeriodInfo[size];
        }
    };
}
