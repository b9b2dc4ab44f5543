/*
 * Describes one step of a refund's progress: a title, the action offered at that step, a long
 * date, an image, a consignee and address, audit result text and an available flag.
 * RefundDetailInfo carries a list of these, parcelled one after another through this class's own
 * writeToParcel and constructor.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 退货款进度
 */
public class RefundPhaseInfo implements Parcelable {
    public String title;
    public RefundPhaseFuncEnum func;
    public long date;
    public String image;
    public String consignee;
    public String address;
    public String auditResultText;
    public boolean available;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // func is written as its RefundPhaseFuncEnum ordinal, or -1 when null; the constructor
        // maps -1 back to null and any other value through values(), so the enum's constant order
        // must stay stable.
        dest.writeInt(this.func == null ? -1 : this.func.ordinal());
        dest.writeLong(this.date);
        dest.writeString(this.image);
        dest.writeString(this.consignee);
        dest.writeString(this.address);
        dest.writeString(this.auditResultText);
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
    }

    public RefundPhaseInfo() {
    }

    protected RefundPhaseInfo(Parcel in) {
        this.title = in.readString();
        int tmpFunc = in.readInt();
        this.func = tmpFunc == -1 ? null : RefundPhaseFuncEnum.values()[tmpFunc];
        this.date = in.readLong();
        this.image = in.readString();
        this.consignee = in.readString();
        this.address = in.readString();
        this.auditResultText = in.readString();
        this.available = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RefundPhaseInfo> CREATOR = new Parcelable.Creator<RefundPhaseInfo>() {
        @Override
        public RefundPhaseInfo createFromParcel(Parcel source) {
            return new RefundPhaseInfo(source);
        }

        @Override
        public RefundPhaseInfo[] newArray(int size) {
            return new RefundPhaseInfo[size];
        }
    };
}
