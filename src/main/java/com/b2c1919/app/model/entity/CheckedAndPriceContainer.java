/*
 * Pairs a checked flag with a price held as a long.
 */
package com.b2c1919.app.model.entity;

public class CheckedAndPriceContainer {
    public boolean isChecked;
    public long price;

    public CheckedAndPriceContainer(boolean isChecked, long price) {
        this.isChecked = isChecked;
        this.price = price;
    }
}
