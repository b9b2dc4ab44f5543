/*
 * Wraps a single CouponPackage, kept by reference in a public mutable field.
 */
package com.b2c1919.app.event;

import com.b2c1919.app.model.entity.CouponPackage;

public class DrinkGetCouponEvent {

    public CouponPackage couponPackage;

    public DrinkGetCouponEvent(CouponPackage couponPackage){
        this.couponPackage = couponPackage;
    }
}
