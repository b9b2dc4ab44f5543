package com.b2c1919.app.model.entity;

/**
 * The business line an order belongs to. Parcelled by ordinal: keep the order.
 */
public enum OrderTypeEnum {
    mall, emall, kuaihe, seckill
}
