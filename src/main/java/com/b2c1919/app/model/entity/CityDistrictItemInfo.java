/*
 * Province, city and district names with their int ids, made Parcelable. writeToParcel alternates
 * int and string writes, id then name, for city, district and province, and the Parcel constructor
 * reads them back in that order; CREATOR builds instances and typed arrays through that
 * constructor.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CityDistrictItemInfo implements Parcelable {
    public int cityId;

    public String cityName;

    public int districtId;

    public String districtName;


    public int provinceId;


    public String provinceName;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is city, district, province, not the declaration's province-last order reversed;
     * the reader must match it exactly, since one mismatched read shifts every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cityId);
        dest.writeString(this.cityName);
        dest.writeInt(this.districtId);
        dest.writeString(this.districtName);
        dest.writeInt(this.provinceId);
        dest.writeString(this.provinceName);
    }

    public CityDistrictItemInfo() {
    }

    /**
     * Mirrors writeToParcel read for read, an int before each string.
     */
    protected CityDistrictItemInfo(Parcel in) {
        this.cityId = in.readInt();
        this.cityName = in.readString();
        this.districtId = in.readInt();
        this.districtName = in.readString();
        this.provinceId = in.readInt();
        this.provinceName = in.readString();
    }

    public static final Creator<CityDistrictItemInfo> CREATOR = new Creator<CityDistrictItemInfo>() {
        @Override
        public CityDistrictItemInfo createFromParcel(Parcel source) {
            return new CityDistrictItemInfo(source);
        }

        @Override
        public CityDistrictItemInfo[] newArray(int size) {
            return new CityDistrictItemInfo[size];
        }
    };
}
