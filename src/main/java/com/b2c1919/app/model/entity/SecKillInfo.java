/*
 * Holds a flash-sale payload: the sale sessions and a list of ads. The sessions are parcelled as a
 * typed list through SecKillItemInfo.CREATOR. The ads go through writeList, which tags each
 * element with its class, so readList needs AdsInfo's class loader to rebuild them.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀
 */

public class SecKillInfo implements Parcelable {

    public List<SecKillItemInfo> seckillItems;
    public List<AdsInfo> ads;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.seckillItems);
        dest.writeList(this.ads);
    }

    public SecKillInfo() {
    }

    protected SecKillInfo(Parcel in) {
        this.seckillItems = in.createTypedArrayList(SecKillItemInfo.CREATOR);
        // readList adds into an existing list, so a fresh one is created first.
        this.ads = new ArrayList<AdsInfo>();
        in.readList(this.ads, AdsInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<SecKillInfo> CREATOR = new Parcelable.Creator<SecKillInfo>() {
        @Override
        public SecKillInfo createFromParcel(Parcel source) {
            return new SecKillInfo(source);
        }

        @Override
        public SecKillInfo[] newArray(int size) {
            return new SecKillInfo[size];
        }
    };
}
