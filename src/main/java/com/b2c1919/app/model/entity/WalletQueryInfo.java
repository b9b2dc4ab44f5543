package com.b2c1919.app.model.entity;

/**
 * The result of re-checking a wallet recharge order: whether it has been paid.
 */
public class WalletQueryInfo {
    public long orderId;
    public boolean paid;
}
