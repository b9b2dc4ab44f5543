/*
 * Wraps a CouponCenterItemInfo with a row type for a multi-type list adapter.
 */
package com.b2c1919.app.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CouponCenterItemEntity implements MultiItemEntity {
    public static final int TYPE_CATEGORY = 1;
    public static final int TYPE_PRODUCT = 2;

    public int itemType;
    public CouponCenterItemInfo item;

    /**
     * The adapter reads this value to pick a row layout; itemType defaults to 0, which matches
     * neither TYPE_CATEGORY nor TYPE_PRODUCT.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
