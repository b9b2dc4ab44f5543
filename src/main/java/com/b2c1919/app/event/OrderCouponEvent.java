/*
 * Carries an OrderCoupon with an int source, a vendorId string and a position, all set by one
 * constructor. Source has named values PLATFORM, SELFSUPPORT and VENDOR, but any int is accepted
 * and vendorId is stored whatever the source.
 */
package com.b2c1919.app.event;

import com.b2c1919.app.model.entity.order.OrderCoupon;

public class OrderCouponEvent {

    public static final int PLATFORM = 1;
    public static final int SELFSUPPORT = 2;
    public static final int VENDOR = 3;

    public int orderCouponSource;
    public OrderCoupon orderCoupon;
    public String vendorId;
    public int position;

    public OrderCouponEvent(int orderCouponSource, OrderCoupon orderCoupon, String vendorId, int position) {
        this.orderCouponSource = orderCouponSource;
        this.orderCoupon = orderCoupon;
        this.vendorId = vendorId;
        this.position = position;
    }
}
