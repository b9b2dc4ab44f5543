package com.b2c1919.app.model.entity;

import java.util.List;

/**
 * What the refund form starts from: the order's items, the refund way, the bank account on record
 * and the reasons to choose from.
 */
public class ApplyRefundInfo {
    public String refundWays;
    public String refundWaysName;
    public String bankName;
    public String subsidiaryBankName;
    public String cardNumber;
    public String accountName;
    public List<String> refundReasons;
    public List<ItemsEntity> items;

    public static class ItemsEntity {
        public long id;
        public String productCode;
        public String productName;
        public String logo;
        public long finalPrice;
        public int quantity;
        public long freeAmount;
    }
}
