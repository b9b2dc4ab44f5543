/*
 * Carries one int allNumber, with no range check in the constructor.
 */
package com.b2c1919.app.event;

public class RefreshCartAmountEvent {

    public int allNumber;

    public RefreshCartAmountEvent(int allNumber) {
        this.allNumber = allNumber;
    }
}
