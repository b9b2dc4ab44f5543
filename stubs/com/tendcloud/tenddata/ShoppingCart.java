// Stand-in for TalkingData's ShoppingCart (a cart reported to the statistics service; nothing is sent here).
package com.tendcloud.tenddata;

public class ShoppingCart {

    public static ShoppingCart createShoppingCart() {
        return new ShoppingCart();
    }

    public ShoppingCart addItem(String id, String name, String category, int unitPrice, int amount) {
        return this;
    }
}
