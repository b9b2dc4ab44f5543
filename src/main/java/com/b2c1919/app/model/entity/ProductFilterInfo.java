/*
 * Holds one product filter option (label, value, logo, prefix, highlight flag and ordinal) and
 * parcels all six fields in declaration order. getPrefix supplies a default prefix, while the
 * other fields are read as stored.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ProductFilterInfo implements Parcelable {

    public String label;
    public String value;
    public String logo;
    public String prefix;
    public boolean highlightShow;
    public int ordinal;

    public String getLogo() {
        return logo;
    }

    public ProductFilterInfo() {
    }

    public String getPrefix() {
        // TextUtils.isEmpty treats null and "" alike, so both return "#". A prefix of "abc" is
        // returned unchanged.
        return TextUtils.isEmpty(prefix) ? "#" : prefix;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.value);
        dest.writeString(this.logo);
        // The raw prefix is written, not getPrefix(). A null prefix therefore stays null after
        // unparceling, and the "#" default is applied again when the prefix is read.
        dest.writeString(this.prefix);
        dest.writeByte(this.highlightShow ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ordinal);
    }

    protected ProductFilterInfo(Parcel in) {
        this.label = in.readString();
        this.value = in.readString();
        this.logo = in.readString();
        this.prefix = in.readString();
        this.highlightShow = in.readByte() != 0;
        this.ordinal = in.readInt();
    }

    public static final Creator<ProductFilterInfo> CREATOR = new Creator<ProductFilterInfo>() {
        @Override
        public ProductFilterInfo createFromParcel(Parcel in) {
            return new ProductFilterInfo(in);
        }

        @Override
        public ProductFilterInfo[] newArray(int size) {
            return new ProductFilterInfo[size];
        }
    };
}
