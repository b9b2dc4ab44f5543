/*
 * Extends the order detail with refund progress: the list of refund phases, an int index for the
 * current phase, and the refund way. Its parcel form is the parent's data followed by these three
 * fields.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 退款详情
 */
public class RefundDetailInfo extends OrderDetailInfo implements Parcelable {

    public List<RefundPhaseInfo> returnPhaseList;
    //更新退款状态
    public int returnPhaseIndex;
    //退款方式
    public RefundTypeEnum refundWay;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first and the Parcel constructor calls super(in) first, so the
        // subclass fields always follow the parent's bytes.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.returnPhaseList);
        dest.writeInt(this.returnPhaseIndex);
        // -1 marks a null refundWay, and any other value is a RefundTypeEnum ordinal.
        dest.writeInt(this.refundWay == null ? -1 : this.refundWay.ordinal());
    }

    public RefundDetailInfo() {
    }

    protected RefundDetailInfo(Parcel in) {
        super(in);
        this.returnPhaseList = in.createTypedArrayList(RefundPhaseInfo.CREATOR);
        this.returnPhaseIndex = in.readInt();
        int tmpRefundWay = in.readInt();
        this.refundWay = tmpRefundWay == -1 ? null : RefundTypeEnum.values()[tmpRefundWay];
    }

    public static final Parcelable.Creator<RefundDetailInfo> CREATOR = new Parcelable.Creator<RefundDetailInfo>() {
        @Override
        public RefundDetailInfo createFromParcel(Parcel source) {
            return new RefundDetailInfo(source);
        }

        @Override
        public RefundDetailInfo[] newArray(int size) {
            return new RefundDetailInfo[size];
        }
    };
}
