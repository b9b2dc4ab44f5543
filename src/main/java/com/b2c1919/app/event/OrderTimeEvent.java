/*
 * Carries an int flag, with named values CANCEL, NOW and RESERVATION, plus time data. Each
 * constructor sets flag and only its own fields, leaving the rest at Java defaults; flag is never
 * checked against which fields are filled.
 */
package com.b2c1919.app.event;

import com.b2c1919.app.model.entity.order.DeliveriesTime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderTimeEvent {

    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderTimeEventFlag {
    }

    public static final int CANCEL = 0;
    public static final int NOW = 1;
    public static final int RESERVATION = 2;

    public int flag;
    public DeliveriesTime immediatelyTime;
    public long timeMillis;
    public String reservationDate;

    public OrderTimeEvent(int flag, DeliveriesTime immediatelyTime) {
        this.flag = flag;
        this.immediatelyTime = immediatelyTime;
    }

    public OrderTimeEvent(int flag, long timeMillis, String reservationDate) {
        this.flag = flag;
        this.timeMillis = timeMillis;
        this.reservationDate = reservationDate;
    }

    /**
     * Example: new OrderTimeEvent(CANCEL) leaves immediatelyTime and reservationDate null and
     * timeMillis 0.
     */
    public OrderTimeEvent(int flag) {
        this.flag = flag;
    }
}
