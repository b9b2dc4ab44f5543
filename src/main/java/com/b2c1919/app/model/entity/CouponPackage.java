/*
 * A coupon package with id, name, text, picture string and enable and receive flags, holding its
 * cases as CouponPackageCaseInfoVo entries.
 */
package com.b2c1919.app.model.entity;

import java.util.List;

public class CouponPackage {
    public boolean canReceive;
    public List<CouponPackageCaseInfoVo> couponPackageCaseInfoVos;
    public boolean enable;
    public String id;
    public String packageName;
    public String packageText;
    public String pic;
}
