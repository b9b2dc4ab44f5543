/*
 * Holds the result of an order status step (share flag, success flag, message and payment type)
 * and moves it through Parcels. The class declares no constructor other than the Parcel one that
 * CREATOR calls.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.b2c1919.app.model.entity.order.OrderPaymentTypeEnum;

public class OrderStatusInfo implements Parcelable {
    public boolean enableShare;
    public boolean success;
    public String message;
    public OrderPaymentTypeEnum paymentType;

    /**
     * Reads must follow writeToParcel: enableShare, success, message, then paymentType.
     */
    protected OrderStatusInfo(Parcel in) {
        enableShare = in.readByte() != 0;
        success = in.readByte() != 0;
        message = in.readString();
        // paymentType travels as a Serializable, so a null value comes back null and an enum
        // constant is restored by its name rather than its ordinal.
        paymentType = (OrderPaymentTypeEnum) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enableShare ? 1 : 0));
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(message);
        dest.writeSerializable(paymentType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderStatusInfo> CREATOR = new Creator<OrderStatusInfo>() {
        @Override
        public OrderStatusInfo createFromParcel(Parcel in) {
            return new OrderStatusInfo(in);
        }

        @Override
        public OrderStatusInfo[] newArray(int size) {
            return new OrderStatusInfo[size];
        }
    };
}
