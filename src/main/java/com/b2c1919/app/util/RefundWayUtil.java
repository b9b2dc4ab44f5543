/*
 * Holds the refund-way codes as string constants, several of them the same text as the payment-way
 * codes in PaymentWayUtil.
 */
package com.b2c1919.app.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 退款方式
 */
public class RefundWayUtil {

    // 支付宝退款
    public static final String REFUND_PAY_WAYS_ALIPAY = "alipay";
    // 微信退款
    public static final String REFUND_PAY_WAYS_WECHAT = "wechatpay";
    // 银行退款
    public static final String REFUND_PAY_WAYS_BANK = "bank";
    // 余额退款
    public static final String REFUND_PAY_WAYS_BALANCE = "balance";
    // 白条退款
    public static final String REFUND_PAY_WAYS_WHITEBAR = "whitebar";

    /**
     * Refund code for swiftpay, the same text as PaymentWayUtil.SWIFT.
     */
    public static final String REFUND_PAY_WAYS_SWIFTPAY = "swiftpay";


    /**
     * Source-retention marker for parameters holding one of these codes; it is discarded after
     * compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefundPayWays {

    }
}
