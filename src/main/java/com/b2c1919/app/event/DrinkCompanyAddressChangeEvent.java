/*
 * Empty marker type with nothing to set beyond creating an instance.
 */
package com.b2c1919.app.event;

public class DrinkCompanyAddressChangeEvent {
}
