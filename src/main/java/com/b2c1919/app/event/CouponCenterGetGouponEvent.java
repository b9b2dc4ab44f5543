/*
 * Holds two longs, couponId then id; both share a type, so argument order matters.
 */
package com.b2c1919.app.event;

public class CouponCenterGetGouponEvent {

    public long couponId;

    public long id;

    public CouponCenterGetGouponEvent(long couponId, long id) {
        this.couponId = couponId;
        this.id = id;
    }
}
