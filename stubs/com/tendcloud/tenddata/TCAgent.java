// Stand-in for TalkingData's TCAgent: there is no statistics service here, reports go nowhere.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

/**
 * Each method has an empty body, so calls record and send nothing, unlike TalkingData's agent.
 */
public class TCAgent {

    public static void init(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
    }

    public static void onLogin(String accountId, TDAccount.AccountType type, String name) {
    }

    public static void onRegister(String accountId, TDAccount.AccountType type, String name) {
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> parameters) {
    }

    public static void onPlaceOrder(String accountId, Order order) {
    }

    public static void onOrderPaySucc(String accountId, String payType, Order order) {
    }

    public static void onViewShoppingCart(ShoppingCart cart) {
    }

    public static void onViewItem(String itemId, String category, String name, int unitPrice) {
    }

    public static void onAddItemToShoppingCart(String itemId, String category, String name, int unitPrice, int amount) {
    }
}
