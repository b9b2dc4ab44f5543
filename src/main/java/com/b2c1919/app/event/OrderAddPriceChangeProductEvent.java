package com.b2c1919.app.event;

import com.b2c1919.app.model.entity.ProductInfo;

/**
 * The add-price product picked on the order preview.
 */
public class OrderAddPriceChangeProductEvent {
    public ProductInfo productInfo;

    public OrderAddPriceChangeProductEvent(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }
}
