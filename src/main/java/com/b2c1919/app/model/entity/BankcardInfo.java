/*
 * Holds the four bank account strings; toJson serialises the whole object with Gson for request
 * bodies, and the Parcelable part lets the account pass between screens.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.util.GsonUtil;

/**
 * The user's bank account for refunds.
 */
public class BankcardInfo implements Parcelable {
    public String bankName;
    public String subsidiaryBankName;
    public String cardNumber;
    public String accountName;

    public BankcardInfo() {
    }

    /**
     * Serialises this object itself, so any instance field added to the class also enters the JSON
     * body.
     */
    public String toJson() {
        return GsonUtil.toJson(this);
    }

    /**
     * Reads the strings in the order writeToParcel writes them; a null string round-trips as null.
     */
    protected BankcardInfo(Parcel in) {
        this.bankName = in.readString();
        this.subsidiaryBankName = in.readString();
        this.cardNumber = in.readString();
        this.accountName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankName);
        dest.writeString(this.subsidiaryBankName);
        dest.writeString(this.cardNumber);
        dest.writeString(this.accountName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BankcardInfo> CREATOR = new Parcelable.Creator<BankcardInfo>() {
        @Override
        public BankcardInfo createFromParcel(Parcel source) {
            return new BankcardInfo(source);
        }

        @Override
        public BankcardInfo[] newArray(int size) {
            return new BankcardInfo[size];
        }
    };
}
