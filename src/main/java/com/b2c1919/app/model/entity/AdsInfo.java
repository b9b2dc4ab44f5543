/*
 * A Parcelable pair of strings, the image path and the tap target url, so an ad can travel in an
 * Intent or Bundle; the parcel constructor reads the two strings in the order writeToParcel writes
 * them.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ad: the image at sourcePath, opening url when tapped.
 */
public class AdsInfo implements Parcelable {
    public String sourcePath;
    public String url;

    public AdsInfo() {
    }

    protected AdsInfo(Parcel in) {
        this.sourcePath = in.readString();
        this.url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sourcePath);
        dest.writeString(this.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances.
     */
    public static final Parcelable.Creator<AdsInfo> CREATOR = new Parcelable.Creator<AdsInfo>() {
        @Override
        public AdsInfo createFromParcel(Parcel source) {
            return new AdsInfo(source);
        }

        @Override
        public AdsInfo[] newArray(int size) {
            return new AdsInfo[size];
        }
    };
}
