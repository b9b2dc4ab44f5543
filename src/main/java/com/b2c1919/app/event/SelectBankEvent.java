/*
 * Carries one bank string; unlike BankSelectEvent it has no key.
 */
package com.b2c1919.app.event;

public class SelectBankEvent {
    public String bank;

    public SelectBankEvent(String bank) {
        this.bank = bank;
    }
}
