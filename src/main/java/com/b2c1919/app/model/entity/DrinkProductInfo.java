/*
 * A ProductInfo subclass that adds three int constants, 100, 101 and 102, and its own CREATOR.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DrinkProductInfo extends ProductInfo implements Parcelable {

    public static final int TYPE_PROMO = 100, TYPE_HOT = 101, TYPE_NORMAL = 102;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adds nothing beyond ProductInfo's fields because the subclass declares no instance fields;
     * the Parcel constructor likewise only calls super.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public DrinkProductInfo() {
    }

    protected DrinkProductInfo(Parcel in) {
        super(in);
    }

    /**
     * Unparceling through this CREATOR yields DrinkProductInfo objects rather than plain
     * ProductInfo, so the subclass type is kept across a parcel round trip.
     */
    public static final Creator<DrinkProductInfo> CREATOR = new Creator<DrinkProductInfo>() {
        @Override
        public DrinkProductInfo createFromParcel(Parcel source) {
            return new DrinkProductInfo(source);
        }

        @Override
        public DrinkProductInfo[] newArray(int size) {
            return new DrinkProductInfo[size];
        }
    };
}
