/*
 * Same layout as OrderTimeEvent but holding a DeliveryTime: an int flag with named values CANCEL,
 * NOW and RESERVATION plus time data. Each of three constructors fills flag and only its own
 * fields, so unset ones stay null or 0; flag is not validated.
 */
package com.b2c1919.app.event;

import com.b2c1919.app.model.entity.DeliveryTime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderTimePickerEvent {

    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderTimePickerEventFlag {
    }

    public static final int CANCEL = 0;
    public static final int NOW = 1;
    public static final int RESERVATION = 2;

    public int flag;
    public DeliveryTime immediatelyTime;
    public long timeMillis;
    public String reservationDate;

    public OrderTimePickerEvent(int flag, DeliveryTime immediatelyTime) {
        this.flag = flag;
        this.immediatelyTime = immediatelyTime;
    }

    public OrderTimePickerEvent(int flag, long timeMillis, String reservationDate) {
        this.flag = flag;
        this.timeMillis = timeMillis;
        this.reservationDate = reservationDate;
    }

    /**
     * Only flag is set; for example NOW here leaves immediatelyTime null.
     */
    public OrderTimePickerEvent(int flag) {
        this.flag = flag;
    }

}
