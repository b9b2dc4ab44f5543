/*
 * Carries the result of a voice product search together with the delivery context it was made in:
 * depot, coordinates, city, destination, shipping address and predicted time. It also holds the
 * first matched product and the full list of matches. Fields are private and exposed through plain
 * getters and setters. The object crosses Android components as a Parcelable whose writer and
 * reader walk the fields in the same fixed order.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @ClassName:ProductVoiceSearchInfo.java
 * @ClassPath:com.b2c1919.app.model.entity.ProductVoiceSearchInfo.java
 * @Description:语音搜索实体
 */
public class ProductVoiceSearchInfo implements Parcelable {

    private int quantity;
    private long depotId;
    /**
     * Coordinates are stored and parceled as float, not double, so they carry only
     * single-precision accuracy.
     */
    private float lon;
    private float lat;
    private String cityName;
    private int cityId;
    private String destination;
    private long shippingAddressId;
    private int predictTime;
    /**
     * A separate reference from items; nothing here requires it to be one of the listed entries.
     */
    private DrinkProductInfo firstResult;
    private List<DrinkProductInfo> items;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel stores values without names, so this sequence and the constructor's reads must
     * change together. A write moved or dropped here misaligns every value read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.quantity);
        dest.writeLong(this.depotId);
        dest.writeFloat(this.lon);
        dest.writeFloat(this.lat);
        dest.writeString(this.cityName);
        dest.writeInt(this.cityId);
        dest.writeString(this.destination);
        dest.writeLong(this.shippingAddressId);
        dest.writeInt(this.predictTime);
        // writeParcelable stores the class name that readParcelable needs, which is why the reader
        // passes only a class loader for firstResult.
        dest.writeParcelable(this.firstResult, flags);
        dest.writeTypedList(this.items);
    }

    public ProductVoiceSearchInfo() {
    }

    /**
     * Reads in writeToParcel's order; reached through CREATOR.
     */
    protected ProductVoiceSearchInfo(Parcel in) {
        this.quantity = in.readInt();
        this.depotId = in.readLong();
        this.lon = in.readFloat();
        this.lat = in.readFloat();
        this.cityName = in.readString();
        this.cityId = in.readInt();
        this.destination = in.readString();
        this.shippingAddressId = in.readLong();
        this.predictTime = in.readInt();
        this.firstResult = in.readParcelable(DrinkProductInfo.class.getClassLoader());
        // writeTypedList stored no class names, so each element is rebuilt through
        // DrinkProductInfo.CREATOR.
        this.items = in.createTypedArrayList(DrinkProductInfo.CREATOR);
    }

    public static final Parcelable.Creator<ProductVoiceSearchInfo> CREATOR = new Parcelable.Creator<ProductVoiceSearchInfo>() {
        @Override
        public ProductVoiceSearchInfo createFromParcel(Parcel source) {
            return new ProductVoiceSearchInfo(source);
        }

        @Override
        public ProductVoiceSearchInfo[] newArray(int size) {
            return new ProductVoiceSearchInfo[size];
        }
    };

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public long getDepotId() {
        return depotId;
    }

    public void setDepotId(long depotId) {
        this.depotId = depotId;
    }

    public float getLon() {
        return lon;
    }

    public void setLon(float lon) {
        this.lon = lon;
    }

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public long getShippingAddressId() {
        return shippingAddressId;
    }

    public void setShippingAddressId(long shippingAddressId) {
        this.shippingAddressId = shippingAddressId;
    }

    public int getPredictTime() {
        return predictTime;
    }

    public void setPredictTime(int predictTime) {
        this.predictTime = predictTime;
    }

    public DrinkProductInfo getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(DrinkProductInfo firstResult) {
        this.firstResult = firstResult;
    }

    /**
     * Returns the held list itself, not a copy, so changes the caller makes show up in this
     * object.
     */
    public List<DrinkProductInfo> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setItems(List<DrinkProductInfo> items) {
        this.items = items;
    }
}
