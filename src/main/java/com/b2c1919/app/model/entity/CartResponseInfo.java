/*
 * Cart response with code, message, refresh flag and totals; items is a LinkedHashMap, so
 * iterating it follows the order in which entries were inserted.
 */
package com.b2c1919.app.model.entity;

import java.util.LinkedHashMap;

public class CartResponseInfo {

    public int code;
    public String msg;
    public boolean refresh;
    public LinkedHashMap<String, CartInfo> items;
    public int allAmount;
    public int amount;
}
