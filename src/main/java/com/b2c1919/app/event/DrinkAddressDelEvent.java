/*
 * Carries one AddressNewInfo reference, stored as passed, with null accepted too.
 */
package com.b2c1919.app.event;

import com.b2c1919.app.model.entity.AddressNewInfo;

public class DrinkAddressDelEvent {
    public AddressNewInfo addressInfo;

    public DrinkAddressDelEvent(AddressNewInfo addressInfo) {
        this.addressInfo = addressInfo;
    }
}
