/*
 * Holds what the payment step needs: the order id and type, the remaining payment time, the amount
 * still due, the credit periods and the payment ways. It is parceled through CREATOR so it can be
 * handed between components.
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.b2c1919.app.model.entity.WhiteBarPeriod;

import java.util.List;

public class OrderPayingInfo implements Parcelable {

    /**
     * ID
     */
    public long id;
    /**
     * 下单类型
     */
    public OrderType orderType;
    /**
     * 支付剩余的时间
     */
    public long remainTimes;
    /**
     * 还需要支付的金额
     */
    public long payableAmount;
    /**
     * 账期
     */
    public List<WhiteBarPeriod> whiteBarPeriods;
    /**
     * 支付方式
     */
    public List<OrderPaymentTypeEnum> paymentWays;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // Written with writeParcelable, so a null orderType reads back as null through the
        // OrderType class loader.
        dest.writeParcelable(this.orderType, flags);
        dest.writeLong(this.remainTimes);
        dest.writeLong(this.payableAmount);
        // WhiteBarPeriod elements are written without class names and rebuilt by
        // WhiteBarPeriod.CREATOR. A null list round-trips as null.
        dest.writeTypedList(this.whiteBarPeriods);
    }

    protected OrderPayingInfo(Parcel in) {
        this.id = in.readLong();
        this.orderType = in.readParcelable(OrderType.class.getClassLoader());
        this.remainTimes = in.readLong();
        this.payableAmount = in.readLong();
        this.whiteBarPeriods = in.createTypedArrayList(WhiteBarPeriod.CREATOR);
    }

    public static final Parcelable.Creator<OrderPayingInfo> CREATOR = new Parcelable.Creator<OrderPayingInfo>() {
        @Override
        public OrderPayingInfo createFromParcel(Parcel source) {
            return new OrderPayingInfo(source);
        }

        @Override
        public OrderPayingInfo[] newArray(int size) {
            return new OrderPayingInfo[size];
        }
    };
}
