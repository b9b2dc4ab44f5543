package com.b2c1919.app.model.entity;

/**
 * OrderButtonInfo parcels these by ordinal, so new constants belong only at the end.
 */
public enum OrderButtonEnum {
    /**
     * 支付
     */
    go_payment,
    /**
     * 订单删除
     */
    sign_delete,
    /**
     * 退货
     */
    apply_returns,
    /**
     * 进度查询
     */
    lookup_progress,
    /**
     * 评价
     */
    go_comments,
    /**
     * 签收
     */
    conform_delivery,
    /**
     * 查看物流
     */
    check_logistics,
    /**
     * 取消
     */
    cancel,
    /**
     * 退单删除
     */
    return_delete,
}
