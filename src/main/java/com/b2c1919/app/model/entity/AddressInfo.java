/*
 * Carries an address between screens as a Parcelable and turns it into JSON request bodies for two
 * backends. toJson sends the area ids of the mall book, while toDrinkJson, toAddDrinkMallJson and
 * toUpdateDrinkMallJson share drinkMap, which sends the map point and names, and differ only in
 * how the id is added. The text fields provinceText, cityText and districtText travel in the
 * parcel but go into no request body.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.util.GsonUtil;
import com.biz.util.Maps;

import java.util.Map;

/**
 * A shipping address of the user. The mall address book fills the area ids and texts (province,
 * cityId, district); the Kuaihe side the map point (destination, lat, lon) and its city and district
 * names. An id of 0 means not saved yet.
 */
public class AddressInfo implements Parcelable {
    public long id;
    public String consigneeName;
    public String mobile;
    /**
     * 0 woman, 1 man.
     */
    public int sex;
    public String detailAddress;
    public long province;
    public String provinceText;
    public long cityId;
    public String cityText;
    public long district;
    public String districtText;
    public String destination;
    public double lat;
    public double lon;
    public String cityName;
    public String districtName;

    public AddressInfo() {
    }

    /**
     * The body of the mall address add and update requests; the id only for a saved address.
     */
    public String toJson() {
        Map<String, Object> map = Maps.newHashMap();
        // A negative id is left out too, since only values above 0 pass.
        if (id > 0) {
            map.put("id", id);
        }
        map.put("consigneeName", consigneeName);
        map.put("mobile", mobile);
        map.put("detailAddress", detailAddress);
        // The area ids go out as numbers even when still 0, the unset default.
        map.put("province", province);
        map.put("cityId", cityId);
        map.put("district", district);
        return GsonUtil.toJson(map);
    }

    /**
     * The body of the Kuaihe address add and update requests; the id only for a saved address.
     */
    public String toDrinkJson() {
        Map<String, Object> map = drinkMap();
        if (id > 0) {
            map.put("id", id);
        }
        return GsonUtil.toJson(map);
    }

    /**
     * Sends no id at all, even for a saved address.
     */
    public String toAddDrinkMallJson() {
        return GsonUtil.toJson(drinkMap());
    }

    public String toUpdateDrinkMallJson() {
        Map<String, Object> map = drinkMap();
        // Unlike toDrinkJson, the id goes in unconditionally, so an unsaved address sends id 0.
        map.put("id", id);
        return GsonUtil.toJson(map);
    }

    /**
     * Builds a fresh map on each call, so a caller adding the id changes no other request body.
     */
    private Map<String, Object> drinkMap() {
        Map<String, Object> map = Maps.newHashMap();
        map.put("consigneeName", consigneeName);
        map.put("mobile", mobile);
        // sex goes out as the int 0 or 1.
        map.put("sex", sex);
        map.put("destination", destination);
        map.put("detailAddress", detailAddress);
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("cityName", cityName);
        map.put("districtName", districtName);
        return map;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel has no field names, so
     * adding or moving a field in one method but not the other shifts every later value.
     */
    protected AddressInfo(Parcel in) {
        this.id = in.readLong();
        this.consigneeName = in.readString();
        this.mobile = in.readString();
        this.sex = in.readInt();
        this.detailAddress = in.readString();
        this.province = in.readLong();
        this.provinceText = in.readString();
        this.cityId = in.readLong();
        this.cityText = in.readString();
        this.district = in.readLong();
        this.districtText = in.readString();
        this.destination = in.readString();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.cityName = in.readString();
        this.districtName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.consigneeName);
        dest.writeString(this.mobile);
        dest.writeInt(this.sex);
        dest.writeString(this.detailAddress);
        dest.writeLong(this.province);
        dest.writeString(this.provinceText);
        dest.writeLong(this.cityId);
        dest.writeString(this.cityText);
        dest.writeLong(this.district);
        dest.writeString(this.districtText);
        dest.writeString(this.destination);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeString(this.cityName);
        dest.writeString(this.districtName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<AddressInfo> CREATOR = new Parcelable.Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel source) {
            return new AddressInfo(source);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };
}
