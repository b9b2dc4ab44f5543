/*
 * Pairs two public strings, key and bank, set in constructor argument order.
 */
package com.b2c1919.app.event;

public class BankSelectEvent {
    public String key;
    public String bank;

    public BankSelectEvent(String key, String bank) {
        this.key = key;
        this.bank = bank;
    }
}
