/*
 * Wraps one DrinkProductInfo reference; receivers share the very object the sender passed in.
 */
package com.b2c1919.app.event;

import com.b2c1919.app.model.entity.DrinkProductInfo;

public class DrinkCartsRefreshEvent {
    public DrinkProductInfo drinkProductInfo;

    public DrinkCartsRefreshEvent(DrinkProductInfo drinkProductInfo) {
        this.drinkProductInfo = drinkProductInfo;
    }
}
