/*
 * Summarises a user's instalment account, covering the totals still owed, the current period's due
 * amount, the latest repayment time and the unpaid bills. It moves between Android components
 * through a Parcel, with writeToParcel and the protected constructor sharing one field order.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WhiteBarBillInfo implements Parcelable {
    public long remainAmount;  //剩余总还款金额
    public long nowPeriodRepayAmount;    //当前期剩余还款金额
    public long notRepayAmount; //总未还款金额
    public long repayDate;  //最近还款时间
    /**
     * billNumber is stored separately and is not derived from the size of noRepayInfo.
     */
    public int billNumber;  //账单数目
    public List<WhiteBarBillDetailInfo> noRepayInfo; //未还款账单信息集合

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.remainAmount);
        dest.writeLong(this.nowPeriodRepayAmount);
        dest.writeLong(this.notRepayAmount);
        dest.writeLong(this.repayDate);
        dest.writeInt(this.billNumber);
        // Each unpaid bill is flattened with WhiteBarBillDetailInfo's own layout and rebuilt with
        // its CREATOR. Any change to that class's parcel order therefore carries into this one.
        dest.writeTypedList(this.noRepayInfo);
    }

    public WhiteBarBillInfo() {
    }

    protected WhiteBarBillInfo(Parcel in) {
        this.remainAmount = in.readLong();
        this.nowPeriodRepayAmount = in.readLong();
        this.notRepayAmount = in.readLong();
        this.repayDate = in.readLong();
        this.billNumber = in.readInt();
        this.noRepayInfo = in.createTypedArrayList(WhiteBarBillDetailInfo.CREATOR);
    }

    public static final Parcelable.Creator<WhiteBarBillInfo> CREATOR = new Parcelable.Creator<WhiteBarBillInfo>() {
        @Override
        public WhiteBarBillInfo createFromParcel(Parcel source) {
            return new WhiteBarBillInfo(source);
        }

        @Override
        public WhiteBarBillInfo[] newArray(int size) {
            return new WhiteBarBillInfo[size];
        }
    };
}
