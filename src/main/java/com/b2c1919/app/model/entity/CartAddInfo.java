/*
 * Result of adding to the cart: a numeric code and message, plus the two quantities amount and
 * allAmount.
 */
package com.b2c1919.app.model.entity;

public class CartAddInfo {
    public int code;

    public String msg;
    public int amount;
    public int allAmount;
}
