/*
 * No fields, so instances carry nothing but their own class identity.
 */
package com.b2c1919.app.event;

public class LoadCouponEvent {
}
