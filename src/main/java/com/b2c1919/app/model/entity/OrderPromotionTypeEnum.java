package com.b2c1919.app.model.entity;

/**
 * The kind of an order promotion, as order.OrderPromotionType names them. Parcelled by ordinal:
 * keep the order.
 */
public enum OrderPromotionTypeEnum {
    none, giftForOrder, giftCheckAmount
}
