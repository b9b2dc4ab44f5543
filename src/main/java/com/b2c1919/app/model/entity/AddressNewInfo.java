package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.util.GsonUtil;
import com.biz.util.Maps;

import java.util.Map;

/**
 * A delivery address of the user: consignee, the map point (destination, lat, lon) with the
 * building or door detail, the administrative area and a label (home, company, ...). An id of 0
 * means not saved yet.
 */
public class AddressNewInfo implements Parcelable {
    public long id;
    public String consigneeName;
    public String mobile;
    public boolean male;
    public String destination;
    public String detailAddress;
    public double lat;
    public double lon;
    public int provinceId;
    public String provinceName;
    public String provinceText;
    public int cityId;
    public String cityName;
    public int districtId;
    public String districtName;
    public long label;
    public String labelName;
    public String labelType;
    /**
     * False for the address that is marked as the default one.
     */
    public boolean isShow;
    /**
     * Set on the client when the row must be drawn again.
     */
    public boolean isRefresh;
    /**
     * Whether a depot delivers to this address (the answer of the store check).
     */
    public boolean haveStore;

    public AddressNewInfo() {
    }

    /**
     * The body of the add-or-update request; the id is sent only for a saved address.
     */
    public String toAddOrUpdateAddressJson() {
        Map<String, Object> map = Maps.newHashMap();
        if (id > 0) {
            map.put("id", id);
        }
        map.put("consigneeName", consigneeName);
        map.put("mobile", mobile);
        map.put("male", male);
        map.put("destination", destination);
        map.put("detailAddress", detailAddress);
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("provinceId", provinceId);
        map.put("provinceName", provinceName);
        map.put("cityId", cityId);
        map.put("cityName", cityName);
        map.put("districtId", districtId);
        map.put("districtName", districtName);
        map.put("label", label);
        map.put("labelName", labelName);
        map.put("labelType", labelType);
        return GsonUtil.toJson(map);
    }

    protected AddressNewInfo(Parcel in) {
        this.id = in.readLong();
        this.consigneeName = in.readString();
        this.mobile = in.readString();
        this.male = in.readByte() != 0;
        this.destination = in.readString();
        this.detailAddress = in.readString();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.provinceId = in.readInt();
        this.provinceName = in.readString();
        this.provinceText = in.readString();
        this.cityId = in.readInt();
        this.cityName = in.readString();
        this.districtId = in.readInt();
        this.districtName = in.readString();
        this.label = in.readLong();
        this.labelName = in.readString();
        this.labelType = in.readString();
        this.isShow = in.readByte() != 0;
        this.isRefresh = in.readByte() != 0;
        this.haveStore = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.consigneeName);
        dest.writeString(this.mobile);
        dest.writeByte(this.male ? (byte) 1 : (byte) 0);
        dest.writeString(this.destination);
        dest.writeString(this.detailAddress);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeInt(this.provinceId);
        dest.writeString(this.provinceName);
        dest.writeString(this.provinceText);
        dest.writeInt(this.cityId);
        dest.writeString(this.cityName);
        dest.writeInt(this.districtId);
        dest.writeString(this.districtName);
        dest.writeLong(this.label);
        dest.writeString(this.labelName);
        dest.writeString(this.labelType);
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRefresh ? (byte) 1 : (byte) 0);
        dest.writeByte(this.haveStore ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AddressNewInfo> CREATOR = new Parcelable.Creator<AddressNewInfo>() {
        @Override
        public AddressNewInfo createFromParcel(Parcel source) {
            return new AddressNewInfo(source);
        }

        @Override
        public AddressNewInfo[] newArray(int size) {
            return new AddressNewInfo[size];
        }
    };
}
