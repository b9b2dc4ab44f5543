package com.b2c1919.app.model.entity;

import android.os.Parcel;

import com.b2c1919.app.model.entity.order.AppointmentDelivery;

/**
 * The appointment delivery window (order.AppointmentDelivery, which the server sends under the same
 * name) as the order preview and the delivery time request carry it.
 */
public class OrderDeliveryTime extends AppointmentDelivery {

    protected OrderDeliveryTime(Parcel in) {
        super(in);
    }

    public static final Creator<OrderDeliveryTime> CREATOR = new Creator<OrderDeliveryTime>() {
        @Override
        public OrderDeliveryTime createFromParcel(Parcel source) {
            return new OrderDeliveryTime(source);
        }

        @Override
        public OrderDeliveryTime[] newArray(int size) {
            return new OrderDeliveryTime[size];
        }
    };
}
