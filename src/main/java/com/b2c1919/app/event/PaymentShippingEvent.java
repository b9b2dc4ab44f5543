/*
 * Pairs an order payment type with a delivery type from two enums. The delivery enum sits in a
 * field named orderShoppingType, and either value may be null since the constructor checks
 * neither.
 */
package com.b2c1919.app.event;

import com.b2c1919.app.model.entity.order.OrderDeliveryTypeEnum;
import com.b2c1919.app.model.entity.order.OrderPaymentTypeEnum;

public class PaymentShippingEvent {

    public OrderPaymentTypeEnum orderPaymentType;
    public OrderDeliveryTypeEnum orderShoppingType;

    public PaymentShippingEvent(OrderPaymentTypeEnum orderPaymentType, OrderDeliveryTypeEnum orderShoppingType) {
        this.orderPaymentType = orderPaymentType;
        this.orderShoppingType = orderShoppingType;
    }
}
