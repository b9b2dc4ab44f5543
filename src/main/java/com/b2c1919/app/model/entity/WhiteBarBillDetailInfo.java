/*
 * Describes one instalment bill, including its amounts, period counters, settlement flag, ordered
 * products and earlier periods. The fields are private behind plain getters and setters, and the
 * object moves between Android components through a Parcel. The parcel layout starts with name and
 * does not follow declaration order, so writeToParcel and the protected constructor must keep the
 * same sequence and types. Both nested lists are parcelled as typed lists and depend on the
 * CREATOR of their element types.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WhiteBarBillDetailInfo implements Parcelable{
    /**
     * The amount fields are long values. The class does no arithmetic or checks on them, and the
     * setters store whatever value they are given.
     */
    private long nowPeriodRepayAmount;  //当前期还款金额
    private String name;    //账单名
    private long orderingDate;  //下账日
    private String orderCode;
    private long id;
    private long nowPeriodNotRepayAmount;   //当前期未还金额
    private long orderAmount;   //订单金额
    /**
     * The three period counters are independent ints, and nothing here keeps remainPeriod or
     * nowRepayPeriod within totalPeriod.
     */
    private int totalPeriod;    //总期数
    private int remainPeriod;   //剩余期数
    private int nowRepayPeriod;    //当前期数
    private boolean haveSettle; //是否全部结清
    private List<OrderProductItemInfo> orderInfos;
    private List<PastPeriodInfo> pastPeriodInfos;
    private long repayAmount;   //已还款金额

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getNowPeriodRepayAmount() {
        return nowPeriodRepayAmount;
    }

    public void setNowPeriodRepayAmount(long nowPeriodRepayAmount) {
        this.nowPeriodRepayAmount = nowPeriodRepayAmount;
    }

    public long getOrderingDate() {
        return orderingDate;
    }

    public void setOrderingDate(long orderingDate) {
        this.orderingDate = orderingDate;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getNowPeriodNotRepayAmount() {
        return nowPeriodNotRepayAmount;
    }

    public void setNowPeriodNotRepayAmount(long nowPeriodNotRepayAmount) {
        this.nowPeriodNotRepayAmount = nowPeriodNotRepayAmount;
    }

    public long getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(long orderAmount) {
        this.orderAmount = orderAmount;
    }

    public int getTotalPeriod() {
        return totalPeriod;
    }

    public void setTotalPeriod(int totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    public int getRemainPeriod() {
        return remainPeriod;
    }

    public void setRemainPeriod(int remainPeriod) {
        this.remainPeriod = remainPeriod;
    }

    public int getNowRepayPeriod() {
        return nowRepayPeriod;
    }

    public void setNowRepayPeriod(int nowRepayPeriod) {
        this.nowRepayPeriod = nowRepayPeriod;
    }

    public boolean isHaveSettle() {
        return haveSettle;
    }

    /**
     * haveSettle is stored as given and is not derived from any of the amounts.
     */
    public void setHaveSettle(boolean haveSettle) {
        this.haveSettle = haveSettle;
    }

    public List<OrderProductItemInfo> getOrderInfos() {
        return orderInfos;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getOrderInfos.
     */
    public void setOrderInfos(List<OrderProductItemInfo> orderInfos) {
        this.orderInfos = orderInfos;
    }

    public List<PastPeriodInfo> getPastPeriodInfos() {
        return pastPeriodInfos;
    }

    public void setPastPeriodInfos(List<PastPeriodInfo> pastPeriodInfos) {
        this.pastPeriodInfos = pastPeriodInfos;
    }

    public long getRepayAmount() {
        return repayAmount;
    }

    public void setRepayAmount(long repayAmount) {
        this.repayAmount = repayAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // name is written first even though it is declared second, and the constructor reads it
        // first to match.
        dest.writeString(this.name);
        dest.writeLong(this.nowPeriodRepayAmount);
        dest.writeLong(this.orderingDate);
        dest.writeString(this.orderCode);
        dest.writeLong(this.id);
        dest.writeLong(this.nowPeriodNotRepayAmount);
        dest.writeLong(this.orderAmount);
        dest.writeInt(this.totalPeriod);
        dest.writeInt(this.remainPeriod);
        dest.writeInt(this.nowRepayPeriod);
        // The settled flag is one byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.haveSettle ? (byte) 1 : (byte) 0);
        // Products are flattened with OrderProductItemInfo's own layout and rebuilt with
        // OrderProductItemInfo.CREATOR. The same holds for pastPeriodInfos on the next line, which
        // uses PastPeriodInfo.CREATOR.
        dest.writeTypedList(this.orderInfos);
        dest.writeTypedList(this.pastPeriodInfos);
        // repayAmount is the final entry, so a new field belongs after it here and after its read
        // in the constructor.
        dest.writeLong(this.repayAmount);
    }

    public WhiteBarBillDetailInfo() {
    }

    protected WhiteBarBillDetailInfo(Parcel in) {
        this.name = in.readString();
        this.nowPeriodRepayAmount = in.readLong();
        this.orderingDate = in.readLong();
        this.orderCode = in.readString();
        this.id = in.readLong();
        this.nowPeriodNotRepayAmount = in.readLong();
        this.orderAmount = in.readLong();
        this.totalPeriod = in.readInt();
        this.remainPeriod = in.readInt();
        this.nowRepayPeriod = in.readInt();
        this.haveSettle = in.readByte() != 0;
        this.orderInfos = in.createTypedArrayList(OrderProductItemInfo.CREATOR);
        this.pastPeriodInfos = in.createTypedArrayList(PastPeriodInfo.CREATOR);
        this.repayAmount = in.readLong();
    }

    /**
     * Used by the platform, and by WhiteBarBillInfo for its nested list, to rebuild bills from a
     * Parcel.
     */
    public static final Parcelable.Creator<WhiteBarBillDetailInfo> CREATOR = new Parcelable.Creator<WhiteBarBillDetailInfo>() {
        @Override
        public WhiteBarBillDetailInfo createFromParcel(Parcel source) {
            return new WhiteBarBillDetailInfo(source);
        }

        @Override
        public WhiteBarBillDetailInfo[] newArray(int size) {
            return new WhiteBarBillDetailInfo[size];
        }
    };
}
