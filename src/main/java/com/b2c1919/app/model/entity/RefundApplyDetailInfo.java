/*
 * Holds the details used to apply for a refund on an order: reason strings, the order code, three
 * long amounts, an optional bank card, whether the money can go back the original way, the
 * consignee's name and phone, the returnable products, and the payment and order types. It crosses
 * Android component boundaries as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order with matching types, or every later field is read from
 * the wrong bytes.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 退款申请详情
 */
public class RefundApplyDetailInfo implements Parcelable {
    //退款理由
    public List<String> reasons;
    //订单编号
    public String orderCode;
    //实付运费
    public long freight;
    //运费金额
    public long freeAmount;
    //实付金额
    public long orderAmount;
    //退款银行卡信息
    public BankcardInfo bankcardInfo;
    //是否可退回原路
    public boolean canRefundSource;
    //收货人姓名
    public String consigneeName;
    //联系方式
    public String consigneeMobile;
    //可退货商品信息
    public List<RefundProductInfo> returnableProducts;
    //支付方式
    public PayTypeEnum paymentWay;
    //订单类型
    public OrderTypeEnum orderType;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.reasons);
        dest.writeString(this.orderCode);
        dest.writeLong(this.freight);
        dest.writeLong(this.freeAmount);
        dest.writeLong(this.orderAmount);
        dest.writeParcelable(this.bankcardInfo, flags);
        // The boolean travels as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.canRefundSource ? (byte) 1 : (byte) 0);
        dest.writeString(this.consigneeName);
        dest.writeString(this.consigneeMobile);
        dest.writeTypedList(this.returnableProducts);
        // Each enum is stored as its ordinal, with -1 standing for null, so reordering or
        // inserting PayTypeEnum or OrderTypeEnum constants changes what already-parcelled data
        // decodes to.
        dest.writeInt(this.paymentWay == null ? -1 : this.paymentWay.ordinal());
        dest.writeInt(this.orderType == null ? -1 : this.orderType.ordinal());
    }

    public RefundApplyDetailInfo() {
    }

    protected RefundApplyDetailInfo(Parcel in) {
        this.reasons = in.createStringArrayList();
        this.orderCode = in.readString();
        this.freight = in.readLong();
        this.freeAmount = in.readLong();
        this.orderAmount = in.readLong();
        this.bankcardInfo = in.readParcelable(BankcardInfo.class.getClassLoader());
        this.canRefundSource = in.readByte() != 0;
        this.consigneeName = in.readString();
        this.consigneeMobile = in.readString();
        // RefundProductInfo.CREATOR is needed here because the list was written with
        // writeTypedList.
        this.returnableProducts = in.createTypedArrayList(RefundProductInfo.CREATOR);
        int tmpPaymentWay = in.readInt();
        this.paymentWay = tmpPaymentWay == -1 ? null : PayTypeEnum.values()[tmpPaymentWay];
        int tmpOrderType = in.readInt();
        this.orderType = tmpOrderType == -1 ? null : OrderTypeEnum.values()[tmpOrderType];
    }

    public static final Parcelable.Creator<RefundApplyDetailInfo> CREATOR = new Parcelable.Creator<RefundApplyDetailInfo>() {
        @Override
        public RefundApplyDetailInfo createFromParcel(Parcel source) {
            return new RefundApplyDetailInfo(source);
        }

        @Override
        public RefundApplyDetailInfo[] newArray(int size) {
            return new RefundApplyDetailInfo[size];
        }
    };
}
