package com.b2c1919.app.event;

/**
 * The product detail should show productId.
 */
public class ProductRefreshEvent {
    public long productId;

    public ProductRefreshEvent(long productId) {
        this.productId = productId;
    }
}
