package com.b2c1919.app.model.entity;

/**
 * A product's state: on sale, sold out, taken off the shelves (the state strings the product views
 * know). Parcelled by ordinal: keep the order.
 */
public enum ProductStateEnum {
    onsell, out, offshelves
}
