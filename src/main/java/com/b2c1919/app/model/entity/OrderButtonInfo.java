/*
 * Pairs a button title with an OrderButtonEnum action. It passes through a Parcel as the title
 * string followed by the action's ordinal.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单按钮类
 *
 */
public class OrderButtonInfo implements Parcelable {

    /**
     * 标题
     */
    public String title;
    /**
     * 行为
     */
    public OrderButtonEnum action;

    public OrderButtonInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // -1 stands for a null action, since an ordinal is never negative.
        dest.writeInt(this.action == null ? -1 : this.action.ordinal());
    }

    protected OrderButtonInfo(Parcel in) {
        this.title = in.readString();
        int tmpAction = in.readInt();
        // Any value other than -1 indexes OrderButtonEnum.values(). Adding constants at the end
        // keeps existing indexes, but reordering breaks parcels written before the change.
        this.action = tmpAction == -1 ? null : OrderButtonEnum.values()[tmpAction];
    }

    public static final Creator<OrderButtonInfo> CREATOR = new Creator<OrderButtonInfo>() {
        @Override
        public OrderButtonInfo createFromParcel(Parcel source) {
            return new OrderButtonInfo(source);
        }

        @Override
        public OrderButtonInfo[] newArray(int size) {
            return new OrderButtonInfo[size];
        }
    };
}
