/*
 * Reports the outcome of a payment. The constructor chosen decides isComplete, and neither
 * constructor sets orderId, which stays 0 until it is assigned.
 */
package com.b2c1919.app.model.entity;

public class PayCompleteInfo {
    //是否成功，如果成功的话，只有PaymentCode
    public boolean isComplete;

    public String message;

    public String orderType;

    public String paymentCode;

    public long orderId;

    public PayCompleteInfo(String paymentCode, String orderType, String message) {
        this.paymentCode = paymentCode;
        this.orderType = orderType;
        this.isComplete = false;
        this.message = message;
    }

    /**
     * In the success case, message and orderType stay null.
     */
    public PayCompleteInfo(String paymentCode) {
        this.paymentCode = paymentCode;
        this.isComplete = true;
    }
}
