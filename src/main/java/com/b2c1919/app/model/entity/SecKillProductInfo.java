/*
 * Extends the product model with flash-sale figures and derives the sale state from three
 * countdown values. getSeckillStatus classifies the product as SOON, PROCESS or ENDED, and
 * getDistanceEnd picks the countdown that matters for that state. The parcel form is the parent's
 * data followed by five values of this class.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SecKillProductInfo extends ProductInfo {
    //已抢数量
    public long seckilled;
    //抢购总数量
    public int total;
    //抢购剩余数量
    public int residue;
    //秒杀价格
    public long seckillPrice;
    public String productLogo;
    public long startDate;
    public long endDate;
    public long seckillProductId;
    //下次抢购总时长
    public long nextTotalTime;

    //开始抢购剩余时长
    public long distanceNextStart;
    //距离结束剩余时长
    public long distanceEnd;
    //开始倒计时
    public boolean isCountDownStart;
    public int preNum;
    public Integer number;
    public long residueTime;
    public long residueEnd;

    public long getDistanceEnd() {
        String seckillStatus = getSeckillStatus();
        // For SOON the countdown is the time until the start, for PROCESS it is the time until the
        // end, and for ENDED it is 0.
        if (seckillStatus.equals(SOON)) {
            return distanceNextStart;
        } else if (seckillStatus.equals(PROCESS)) {
            return distanceEnd;
        } else {
            return 0;
        }
    }

    public String getSeckillStatus() {
        // Each live state needs one exact combination of values. distanceNextStart 5000,
        // distanceEnd 0 and nextTotalTime 60000 give SOON. Any mixed case, such as both distances
        // above 0, falls through to ENDED.
        if (distanceNextStart > 0 && distanceEnd == 0 && nextTotalTime > 0) {
            return SOON;
        } else if (distanceEnd > 0 && distanceNextStart == 0 && nextTotalTime == 0) {
            return PROCESS;
        } else {
            return ENDED;
        }
    }

    public long getProductId() {
        // Falls back to seckillProductId whenever productId is 0, so callers get a non-zero id if
        // either one is set.
        return productId == 0 ? seckillProductId : productId;
    }

    @Override
    public String getName() {
        return productName;
    }

    public static final String PROCESS = "PROCESS";
    public static final String ENDED = "ENDED";
    public static final String SOON = "SOON";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.seckilled);
        dest.writeInt(this.total);
        dest.writeInt(this.residue);
        // Only these five values follow the parent's data, in the order the Parcel constructor
        // reads them back.
        dest.writeLong(this.productId);
        dest.writeLong(seckillProductId);
    }

    public SecKillProductInfo() {
    }

    protected SecKillProductInfo(Parcel in) {
        super(in);
        this.seckilled = in.readLong();
        this.total = in.readInt();
        this.residue = in.readInt();
        this.productId = in.readLong();
        this.seckillProductId = in.readLong();
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ENDED, PROCESS, SOON})
    public @interface SeckillStatus {
    }

    public static final Parcelable.Creator<SecKillProductInfo> CREATOR = new Parcelable.Creator<SecKillProductInfo>() {
        @Override
        public SecKillProductInfo createFromParcel(Parcel source) {
            return new SecKillProductInfo(source);
        }

        @Override
        public SecKillProductInfo[] newArray(int size) {
            return new SecKillProductInfo[size];
        }
    };
}
