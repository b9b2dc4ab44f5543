/*
 * Empty class with no fields, so its type alone is the whole message.
 */
package com.b2c1919.app.event;

public class AddressPickPagerEvent {

}
