/*
 * Groups CityItemInfo entries under one prefix string and makes the group Parcelable, nesting each
 * city through that class's own CREATOR.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.b2c1919.app.dao.CityItemInfo;

import java.util.ArrayList;
import java.util.List;

public class CityPrefixInfo implements Parcelable {

    public String prefix;
    /**
     * Starts as an empty list only for the no-arg constructor; the Parcel constructor replaces it
     * with whatever createTypedArrayList returns, which is null when a null list was written.
     */
    public List<CityItemInfo> cities = new ArrayList<>();

    public CityPrefixInfo() {
    }

    protected CityPrefixInfo(Parcel in) {
        this.prefix = in.readString();
        this.cities = in.createTypedArrayList(CityItemInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.prefix);
        // writeTypedList writes the list size and then each element, so it must stay paired with
        // the createTypedArrayList call that uses CityItemInfo.CREATOR.
        dest.writeTypedList(this.cities);
    }

    public static final Creator<CityPrefixInfo> CREATOR = new Creator<CityPrefixInfo>() {
        @Override
        public CityPrefixInfo createFromParcel(Parcel source) {
            return new CityPrefixInfo(source);
        }

        @Override
        public CityPrefixInfo[] newArray(int size) {
            return new CityPrefixInfo[size];
        }
    };
}
