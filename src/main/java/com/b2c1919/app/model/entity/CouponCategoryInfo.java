/*
 * Coupon category tabs, each with an id, name and status, alongside a list of BrandInfo ads.
 */
package com.b2c1919.app.model.entity;

import java.util.List;

public class CouponCategoryInfo {
    public List<CategoryItem> categories;
    public List<BrandInfo> ads;

    public static class CategoryItem {
        public long id;
        public String name;
        public String status;
    }
}
