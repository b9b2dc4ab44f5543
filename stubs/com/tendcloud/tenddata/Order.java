// Stand-in for TalkingData's Order (an order reported to the statistics service; nothing is sent here).
package com.tendcloud.tenddata;

public class Order {

    public static Order createOrder(String orderId, int total, String currencyType) {
        return new Order();
    }

    public Order addItem(String id, String category, String name, int unitPrice, int amount) {
        return this;
    }
}
