package com.b2c1919.app.event;

import com.b2c1919.app.model.entity.OrderPromotionDialogItemInfo;

/**
 * The coupon picked on the order preview.
 */
public class OrderChangeCouponEvent {
    public OrderPromotionDialogItemInfo couponInfo;

    public OrderChangeCouponEvent(OrderPromotionDialogItemInfo couponInfo) {
        this.couponInfo = couponInfo;
    }
}
