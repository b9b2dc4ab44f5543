/*
 * Empty marker with no fields; its class is the entire message.
 */
package com.b2c1919.app.event;

public class RefundApplylSuccessEvent {
}
