package com.b2c1919.app.model.entity;

/**
 * Parcelled by ordinal: keep the order.
 */
public enum SaleStatusEnum {
    ON_SALE, OFF_SALE
}
