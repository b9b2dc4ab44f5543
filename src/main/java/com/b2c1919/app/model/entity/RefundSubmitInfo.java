/*
 * Gathers a refund request and turns it into JSON with Gson. The string constants are grouped by
 * three source-retained @StringDef annotations, which lint can use to check string values but
 * which leave no trace at runtime.
 */
package com.b2c1919.app.model.entity;

import android.support.annotation.StringDef;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.List;

/**
 * 退款实体类
 */
public class RefundSubmitInfo {

    public long orderId;
    public String orderReturnRequire;
    public String refundState;
    public String refundReason;
    public String refundWays;
    public String returnWay;
    public BankCardInfoVo bankcardInfo;
    public String refundExplain;
    public List<String> images;
    public HashSet<Long> itemIds = new HashSet<>();
    public HashSet<String> productCodes = new HashSet<>();

    /**
     * toJson trims refundExplain in place, so the object keeps the trimmed text afterwards; a null
     * or empty explanation is left untouched.
     */
    public String toJson() {
        if (!TextUtils.isEmpty(refundExplain)) {
            refundExplain = refundExplain.trim();
        }
        // With Gson's default settings the instance fields are serialized, the static constants
        // and null fields are left out, and the two HashSets become JSON arrays in no fixed order.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static class BankCardInfoVo {
        public String bankName;
        public String subsidiaryBankName;
        public String cardNumber;
        public String accountName;
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {REFUND, RETURNS_AND_REFUNDS})
    public @interface ReturnRequire {
    }

    public static final String REFUND = "REFUND";
    public static final String RETURNS_AND_REFUNDS = "RETURNS_AND_REFUNDS";


    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {WAITING_RECEIVE, RECEIVED})
    public @interface ReceivedState {
    }

    public static final String WAITING_RECEIVE = "waiting_receive";
    public static final String RECEIVED = "received";


    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {RETURNS_TO_DEPOT, RETURNS_TO_LOGISTICS})
    public @interface ReturnToWay {
    }

    public static final String RETURNS_TO_DEPOT = "take_their";
    public static final String RETURNS_TO_LOGISTICS = "third_express";
}
