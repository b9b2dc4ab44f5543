/*
 * Carries one CouponPackage reference exactly as passed to the constructor, without a null check.
 */
package com.b2c1919.app.event;

import com.b2c1919.app.model.entity.CouponPackage;

public class DrinkCategoryGetCouponEvent {

    public CouponPackage couponPackage;

    public DrinkCategoryGetCouponEvent(CouponPackage couponPackage) {
        this.couponPackage = couponPackage;
    }
}
