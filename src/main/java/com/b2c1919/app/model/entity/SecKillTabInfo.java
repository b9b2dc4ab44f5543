/*
 * Represents one tab of a flash-sale schedule: a time label, its status, the session it shows and
 * whether it is the current time slot. It is Parcelable, and its equality and hash come from the
 * wrapped SecKillItemInfo, so tabs are equal exactly when their sessions share an id.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 秒杀标签
 */

public class SecKillTabInfo implements Parcelable {

    /**
     * 秒杀状态
     */
    public static enum SecKillStatus {
        /**
         * Each status carries display text, and PROCESS and STARTED share the same text.
         */
        PROCESS("抢购中"),
        ENDED("已结束"),
        STARTED("抢购中"),
        SOON("即将开始");
        private String name;

        SecKillStatus(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public String time;
    public SecKillStatus status;
    public SecKillItemInfo itemInfo;
    /**
     * 是否当前时间秒杀时间段
     */
    public boolean isCurrent;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        // status travels as its ordinal, -1 for null, so the constant order of SecKillStatus must
        // stay fixed.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeParcelable(this.itemInfo, flags);
        dest.writeByte(this.isCurrent ? (byte) 1 : (byte) 0);
    }

    public SecKillTabInfo() {
    }

    protected SecKillTabInfo(Parcel in) {
        this.time = in.readString();
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : SecKillStatus.values()[tmpStatus];
        this.itemInfo = in.readParcelable(SecKillItemInfo.class.getClassLoader());
        this.isCurrent = in.readByte() != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SecKillTabInfo that = (SecKillTabInfo) o;


        // Expects itemInfo to be non-null in both tabs, because comparison and hashing both go
        // through it.
        return itemInfo.equals(that.itemInfo);

    }

    @Override
    public int hashCode() {
        return itemInfo.hashCode();
    }

    public static final Parcelable.Creator<SecKillTabInfo> CREATOR = new Parcelable.Creator<SecKillTabInfo>() {
        @Override
        public SecKillTabInfo createFromParcel(Parcel source) {
            return new SecKillTabInfo(source);
        }

        @Override
        public SecKillTabInfo[] newArray(int size) {
            return new SecKillTabInfo[size];
        }
    };
}
