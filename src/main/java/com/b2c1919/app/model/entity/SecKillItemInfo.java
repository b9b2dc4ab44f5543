/*
 * Describes one flash-sale session: an id, start and end times, two remaining-time values and the
 * products on sale. It is parcelled field by field in a fixed order, and two sessions count as
 * equal when their ids match, whatever their other fields hold.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SecKillItemInfo implements Parcelable {

    public long id;
    public long startDate;
    public long endDate;
    //residueTime    :开始时长
    //residueEnd    :结束时长
    public long residueTime;
    public long residueEnd;
    public List<SecKillProductInfo> seckillProducts;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.startDate);
        dest.writeLong(this.endDate);
        dest.writeLong(this.residueTime);
        dest.writeLong(this.residueEnd);
        dest.writeTypedList(this.seckillProducts);
    }

    public SecKillItemInfo() {
    }

    protected SecKillItemInfo(Parcel in) {
        this.id = in.readLong();
        this.startDate = in.readLong();
        this.endDate = in.readLong();
        this.residueTime = in.readLong();
        this.residueEnd = in.readLong();
        this.seckillProducts = in.createTypedArrayList(SecKillProductInfo.CREATOR);
    }

    public static final Parcelable.Creator<SecKillItemInfo> CREATOR = new Parcelable.Creator<SecKillItemInfo>() {
        @Override
        public SecKillItemInfo createFromParcel(Parcel source) {
            return new SecKillItemInfo(source);
        }

        @Override
        public SecKillItemInfo[] newArray(int size) {
            return new SecKillItemInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SecKillItemInfo that = (SecKillItemInfo) o;

        // Only id is compared, and SecKillTabInfo's equality is built on this, so tabs for the
        // same session are treated as equal.
        return id == that.id;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its two halves, the same result Long.hashCode
        // gives. For example, id 4294967297 XOR 1 gives 4294967296, which casts to 0.
        return (int) (id ^ (id >>> 32));
    }
}
