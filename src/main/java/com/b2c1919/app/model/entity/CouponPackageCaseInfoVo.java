/*
 * One coupon inside a package: int amount, order amount limit, receive flag and descriptive
 * strings.
 */
package com.b2c1919.app.model.entity;

public class CouponPackageCaseInfoVo {
    public int amount;
    public boolean canReceive;
    public String couponExplain;
    public String couponName;
    public String couponTitle;
    public int orderAmountUseLimits;
}
