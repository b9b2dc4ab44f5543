/*
 * A city record that is persisted in a table through CityItemInfoDao and also passed between
 * components as a Parcelable. All fields except idx are boxed and may be null. writeToParcel
 * writes the fields in declaration order, and the Parcel constructor reads them back in that same
 * order.
 */
package com.b2c1919.app.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city of the city list, keyed by its city id.
 */
public class CityItemInfo implements Parcelable {

    private Long cityId;
    private String cityName;
    private String prefix;
    private Long provinceId;
    private String provinceName;
    private String spell;
    private String spellFirst;
    /**
     * Boxed, so it can be null as well as true or false; the DAO stores null as NULL and 1 or 0
     * otherwise.
     */
    private Boolean isHotCity;
    /**
     * Primitive, so it defaults to 0 and is never null; this matches the NOT NULL IDX column.
     */
    private int idx;

    public CityItemInfo() {
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public String getSpellFirst() {
        return spellFirst;
    }

    public void setSpellFirst(String spellFirst) {
        this.spellFirst = spellFirst;
    }

    public Boolean getIsHotCity() {
        return isHotCity;
    }

    public void setIsHotCity(Boolean isHotCity) {
        this.isHotCity = isHotCity;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    /**
     * Reads must follow writeToParcel's order exactly. readValue returns null where writeValue
     * wrote null, so a missing cityId comes back as null, not 0. A new field needs the same
     * position in both methods.
     */
    protected CityItemInfo(Parcel in) {
        this.cityId = (Long) in.readValue(Long.class.getClassLoader());
        this.cityName = (String) in.readValue(String.class.getClassLoader());
        this.prefix = (String) in.readValue(String.class.getClassLoader());
        this.provinceId = (Long) in.readValue(Long.class.getClassLoader());
        this.provinceName = (String) in.readValue(String.class.getClassLoader());
        this.spell = (String) in.readValue(String.class.getClassLoader());
        this.spellFirst = (String) in.readValue(String.class.getClassLoader());
        this.isHotCity = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // idx was written with writeInt, which carries no type tag, so it must be read with
        // readInt and stay last.
        this.idx = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.cityId);
        dest.writeValue(this.cityName);
        dest.writeValue(this.prefix);
        dest.writeValue(this.provinceId);
        dest.writeValue(this.provinceName);
        dest.writeValue(this.spell);
        dest.writeValue(this.spellFirst);
        dest.writeValue(this.isHotCity);
        dest.writeInt(this.idx);
    }

    /**
     * No file descriptors are written into the parcel, so there are no special contents to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel; newArray
     * supplies typed arrays.
     */
    public static final Creator<CityItemInfo> CREATOR = new Creator<CityItemInfo>() {
        @Override
        public CityItemInfo createFromParcel(Parcel source) {
            return new CityItemInfo(source);
        }

        @Override
        public CityItemInfo[] newArray(int size) {
            return new CityItemInfo[size];
        }
    };
}
