/*
 * Carries no data; an instance signals only through its class type.
 */
package com.b2c1919.app.event;

public class AddressSearchFragmentStatusEvent {
}
