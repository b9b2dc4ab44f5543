/*
 * Product code and quantity for one cart deletion.
 */
package com.b2c1919.app.model.entity;

public class CartDelInfo {
    public String productCode;
    public int quantity;
}
