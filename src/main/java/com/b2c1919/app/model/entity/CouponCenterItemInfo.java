/*
 * Display data for one coupon center entry: icon, title, product logos, limit descriptions,
 * amount, coupon id, total and received counts, and whether it can be received.
 */
package com.b2c1919.app.model.entity;

import java.util.List;

public class CouponCenterItemInfo {
    public String icon;

    public int totalQuantity;

    public int receivedQuantity;

    public String title;

    public List<String> productLogos;

    public String selfSupportDesc;


    public String couponLimitDesc;


    public int couponAmount;

    public String orderAmountLimitDesc;
    public String couponName;

    public long couponId;
    public boolean canReceive;

}
