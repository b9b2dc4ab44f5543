/*
 * Holds a vendor's profile, service scores and picture list as public fields and moves them
 * between Android components through a Parcel. writeToParcel and the protected Parcel constructor
 * follow the same field order and types, and the two must stay in step for a parcel to read back
 * correctly.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Vendor implements Parcelable {

    public long id;
    public String vendorId; //	供应商编码
    public String vendorName; //	供应商名称
    public long createTimestamp; //	创建时间
    public String logo; //	供应商logo
    public String brandNames; //	供应商主营品牌
    public int attitudeScore; //	服务态度评分
    public int logisticsScore; //	物流合同分值
    public int descriptionScore; //	商品描述分值
    public boolean favoriteFlag; //	是否收藏
    public String vendorIntroduction; //	供应商介绍
    public int onSaleQty; //	在售商品数量
    public List<String> ornamentPictures; //	商家信息图片地址

    /**
     * This field is neither written to nor read from the Parcel, so a rebuilt Vendor always starts
     * with isSelected false.
     */
    public boolean isSelected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.vendorId);
        dest.writeString(this.vendorName);
        dest.writeLong(this.createTimestamp);
        dest.writeString(this.logo);
        dest.writeString(this.brandNames);
        dest.writeInt(this.attitudeScore);
        dest.writeInt(this.logisticsScore);
        dest.writeInt(this.descriptionScore);
        // favoriteFlag goes out as a byte, 1 or 0, and comes back true for any non-zero byte.
        dest.writeByte(this.favoriteFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.vendorIntroduction);
        dest.writeInt(this.onSaleQty);
        // The picture list is the last entry, and the constructor restores it with
        // createStringArrayList.
        dest.writeStringList(this.ornamentPictures);
    }

    public Vendor() {
    }

    protected Vendor(Parcel in) {
        this.id = in.readLong();
        this.vendorId = in.readString();
        this.vendorName = in.readString();
        this.createTimestamp = in.readLong();
        this.logo = in.readString();
        this.brandNames = in.readString();
        this.attitudeScore = in.readInt();
        this.logisticsScore = in.readInt();
        this.descriptionScore = in.readInt();
        this.favoriteFlag = in.readByte() != 0;
        this.vendorIntroduction = in.readString();
        this.onSaleQty = in.readInt();
        this.ornamentPictures = in.createStringArrayList();
    }

    /**
     * Lets the platform rebuild Vendor instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Vendor> CREATOR = new Parcelable.Creator<Vendor>() {
        @Override
        public Vendor createFromParcel(Parcel source) {
            return new Vendor(source);
        }

        @Override
        public Vendor[] newArray(int size) {
            return new Vendor[size];
        }
    };
}
