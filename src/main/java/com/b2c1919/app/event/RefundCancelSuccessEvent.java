/*
 * Holds no data; receivers distinguish it purely by its class type.
 */
package com.b2c1919.app.event;

public class RefundCancelSuccessEvent {
}
