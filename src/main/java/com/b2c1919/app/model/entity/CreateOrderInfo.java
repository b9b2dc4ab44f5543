/*
 * Result of creating an order: the order id plus the paymentPage and paymentCode strings.
 */
package com.b2c1919.app.model.entity;

public class CreateOrderInfo {
    public long orderId;
    public String paymentPage;
    public String paymentCode;
}
