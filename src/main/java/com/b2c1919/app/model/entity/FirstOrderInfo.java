package com.b2c1919.app.model.entity;

/**
 * The first-order discount of an order.
 */
public class FirstOrderInfo {
    public String title;
    public long price;
}
