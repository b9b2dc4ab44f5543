/*
 * Carries no bank string, unlike SelectBankEvent; an empty marker type.
 */
package com.b2c1919.app.event;

public class WhiteBarAddBankEvent {
}
