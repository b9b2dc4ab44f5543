/*
 * A key and value string pair, made Parcelable; the Parcel constructor reads key then value in the
 * order writeToParcel writes them, and CREATOR builds instances through it.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponLimitInfo implements Parcelable {
    public String key;
    public String value;

    public CouponLimitInfo() {
    }

    /**
     * Both fields are strings, so reading them in the wrong order would swap key and value with no
     * error.
     */
    protected CouponLimitInfo(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    public static final Parcelable.Creator<CouponLimitInfo> CREATOR = new Parcelable.Creator<CouponLimitInfo>() {
        @Override
        public CouponLimitInfo createFromParcel(Parcel source) {
            return new CouponLimitInfo(source);
        }

        @Override
        public CouponLimitInfo[] newArray(int size) {
            return new CouponLimitInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
