/*
 * Carries one DrinkProductInfo reference; the constructor only assigns it, with no copying or
 * checks.
 */
package com.b2c1919.app.event;

import com.b2c1919.app.model.entity.DrinkProductInfo;

public class DrinkSearchCartsRefreshEvent {
    public DrinkProductInfo drinkProductInfo;

    public DrinkSearchCartsRefreshEvent(DrinkProductInfo drinkProductInfo) {
        this.drinkProductInfo = drinkProductInfo;
    }
}
