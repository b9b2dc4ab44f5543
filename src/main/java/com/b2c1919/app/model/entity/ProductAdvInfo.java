/*
 * Pairs an image URL with a target schema string and parcels both as strings, imageUrl first. The
 * Parcel constructor reads them in that order, and null values come back as null.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductAdvInfo implements Parcelable {

    public String imageUrl;
    public String targetSchema;

    /**
     * The empty constructor lets callers fill the public fields directly.
     */
    public ProductAdvInfo() {
    }

    protected ProductAdvInfo(Parcel in) {
        imageUrl = in.readString();
        targetSchema = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(targetSchema);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductAdvInfo> CREATOR = new Creator<ProductAdvInfo>() {
        @Override
        public ProductAdvInfo createFromParcel(Parcel in) {
            return new ProductAdvInfo(in);
        }

        @Override
        public ProductAdvInfo[] newArray(int size) {
            return new ProductAdvInfo[size];
        }
    };
}
