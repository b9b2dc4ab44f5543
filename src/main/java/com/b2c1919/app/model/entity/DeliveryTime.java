package com.b2c1919.app.model.entity;

import android.os.Parcel;

import com.b2c1919.app.model.entity.order.DeliveriesTime;

/**
 * A titled delivery time choice (order.DeliveriesTime, which the server sends under the same name)
 * as the order preview carries it.
 */
public class DeliveryTime extends DeliveriesTime {

    protected DeliveryTime(Parcel in) {
        super(in);
    }

    public static final Creator<DeliveryTime> CREATOR = new Creator<DeliveryTime>() {
        @Override
        public DeliveryTime createFromParcel(Parcel source) {
            return new DeliveryTime(source);
        }

        @Override
        public DeliveryTime[] newArray(int size) {
            return new DeliveryTime[size];
        }
    };
}
