package com.b2c1919.app.model.entity;

/**
 * Where a product is sold: the mall (CENTRE), Kuaihe, or a seckill. Parcelled by ordinal: keep the
 * order.
 */
public enum ProductTypeEnum {
    CENTRE, KUAIHE, KILL
}
