/*
 * Detail of one refund request: order and return codes, state, vendor, returned items, logistics
 * and receiver data, reasons, times and amounts. The state is a string expected to be one of seven
 * constants, listed together by @ReturnState. Times are kept as long values and amounts as int,
 * all 0 until set.
 */
package com.b2c1919.app.model.entity;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 退单数据实体类
 *
 */
public class NewRefundDetailInfo {

    /**
     * SOURCE retention keeps this annotation to compile-time checks only, with nothing at runtime.
     */
    @StringDef(value = {RETURN_STATE_TO_AUDIT, RETURN_STATE_PASS, RETURN_STATE_AUDIT_NOT_THROUGH,
            RETURN_STATE_REFUNDING, RETURN_STATE_REFUND_SUCCESS, RETURN_STATE_REFUND_FAIL, RETURN_STATE_CANCELED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReturnState {

    }


    /**
     * These are plain strings, so compare returnState with equals rather than ==.
     */
    public final static String RETURN_STATE_TO_AUDIT = "TO_AUDIT";
    public final static String RETURN_STATE_PASS = "PASS";
    public final static String RETURN_STATE_AUDIT_NOT_THROUGH = "AUDIT_NOT_THROUGH";
    public final static String RETURN_STATE_REFUNDING = "REFUNDING";
    public final static String RETURN_STATE_REFUND_SUCCESS = "REFUND_SUCCESS";
    public final static String RETURN_STATE_REFUND_FAIL = "REFUND_FAIL";
    public final static String RETURN_STATE_CANCELED = "CANCELED";

    /**
     * A text identifier kept apart from returnCode.
     */
    public String returnId;
    /**
     * 订单编号
     */
    public String orderCode;
    /**
     * 退/退货单号
     */
    public String returnCode;
    /**
     * 退单状态
     */

    public String returnState;

    /**
     * vendorName and vendorLogo are plain strings with no default.
     */
    public String vendorName;

    public String vendorLogo;

    public String returnReason;
    /**
     * 退款行项列表，某条退款申请中申请的退款商品列表
     */
    public List<ProductInfo> items;
    /**
     * 物流公司名称,如果是线下退，则为空
     */
    public String logisticsCompany;
    /**
     * 物流单号,如果是线下退，则为空
     */
    public String logisticsCode;
    /**
     * 退货方式
     */
    public String returnWay;
    /**
     * 收货地址
     */
    public String returnAddress;
    /**
     * 收货人
     */
    public String returnReceiver;
    /**
     * 收货人电话
     */
    public String returnTel;
    /**
     * 驳回原因
     */
    public String rejectReason;
    /**
     * 审核时间
     */
    public long checkTime;
    /**
     * 申请时间
     */
    public long applyTime;
    /**
     * 卡券号
     */
    public String cardNumber;
    /**
     * 用户希望的退款方式
     */
    public String refundWays;
    /**
     * A display name kept beside refundWays, null until set.
     */
    public String refundWaysName;
    /**
     * 退款返回类型
     */
    public String orderReturnRequire;
    /**
     * 付款方式
     */
    public String paymentWay;
    /**
     * vendorId and vendorType are ints that default to 0. No constants for vendorType appear here.
     */
    public int vendorId;
    public int vendorType;

    /**
     * 申请退款金额
     */
    public int refundAmount;
    /**
     * 返款真实金额
     */
    public int refundRealAmount;
    /**
     * 退款时间
     */
    public long refundTime;

}
