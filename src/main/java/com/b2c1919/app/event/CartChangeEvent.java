package com.b2c1919.app.event;

/**
 * The product specification changed the cart; tag names the sender and may be null.
 */
public class CartChangeEvent {
    public String tag;

    public CartChangeEvent(String tag) {
        this.tag = tag;
    }
}
