/*
 * Plain holder, not Parcelable, carrying only one order id.
 */
package com.b2c1919.app.model.entity;

public class WhiteBarPayInfo {

    public long orderId;
}
