/*
 * Carries no count, unlike RefreshCartAmountEvent; it is an empty type.
 */
package com.b2c1919.app.event;

public class RefreshCartEvent {

}
