/*
 * Product kinds within an order, parcelled by ordinal in OrderProductItemInfo, so declaration
 * order matters.
 */
package com.b2c1919.app.model.entity;

public enum OrderProductTypeEnum {
    normal, gift, redemptionProduct, saleLimited, giftForOrder, giftCheckAmount
}
