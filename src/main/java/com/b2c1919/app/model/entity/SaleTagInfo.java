/*
 * Holds a sales tag: an int id, a name, a secondary text and an image reference. It is a
 * Parcelable whose writeToParcel and Parcel constructor walk the four fields in the same order,
 * the int first and then three strings. A new field must go at the same position in both.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 销售标签
 */

public class SaleTagInfo implements Parcelable {

    /**
     * 标签id
     */
    public int id;
    /**
     * 标签名称
     */
    public String name;
    /**
     * 标签介绍
     */
    public String subTag;
    /**
     * 标签图片
     */
    public String tagImage;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.subTag);
        dest.writeString(this.tagImage);
    }

    public SaleTagInfo() {
    }

    protected SaleTagInfo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.subTag = in.readString();
        this.tagImage = in.readString();
    }

    public static final Parcelable.Creator<SaleTagInfo> CREATOR = new Parcelable.Creator<SaleTagInfo>() {
        @Override
        public SaleTagInfo createFromParcel(Parcel source) {
            return new SaleTagInfo(source);
        }

        @Override
        public SaleTagInfo[] newArray(int size) {
            return new SaleTagInfo[size];
        }
    };
}
