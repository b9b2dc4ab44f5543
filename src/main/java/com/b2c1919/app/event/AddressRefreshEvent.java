/*
 * Has no fields or methods; only its type distinguishes it from others.
 */
package com.b2c1919.app.event;

public class AddressRefreshEvent {
}
