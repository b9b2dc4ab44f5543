package com.b2c1919.app.event;

import com.b2c1919.app.model.entity.ProductInfo;

/**
 * The free product picked on the order preview.
 */
public class OrderChangeProductEvent {
    public ProductInfo productInfo;

    public OrderChangeProductEvent(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }
}
