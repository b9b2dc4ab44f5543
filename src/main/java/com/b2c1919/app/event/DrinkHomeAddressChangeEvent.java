/*
 * Data-free class whose identity as a type is its only content.
 */
package com.b2c1919.app.event;

public class DrinkHomeAddressChangeEvent {
}
