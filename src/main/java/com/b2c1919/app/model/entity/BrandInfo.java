/*
 * Five strings describing one content slot, made Parcelable. writeToParcel and the Parcel
 * constructor handle the fields in the same order (title, content, sourcePath, url, mark), and
 * CREATOR rebuilds instances through that constructor.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandInfo implements Parcelable {
    public String title;
    public String content;
    public String sourcePath;
    public String url;
    public String mark;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.sourcePath);
        dest.writeString(this.url);
        dest.writeString(this.mark);
    }

    public BrandInfo() {
    }

    /**
     * Reads must follow exactly the order writeToParcel writes; since all five fields are strings,
     * swapping two reads would put values in the wrong fields with no error.
     */
    protected BrandInfo(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.sourcePath = in.readString();
        this.url = in.readString();
        this.mark = in.readString();
    }

    public static final Creator<BrandInfo> CREATOR = new Creator<BrandInfo>() {
        @Override
        public BrandInfo createFromParcel(Parcel source) {
            return new BrandInfo(source);
        }

        @Override
        public BrandInfo[] newArray(int size) {
            return new BrandInfo[size];
        }
    };
}
