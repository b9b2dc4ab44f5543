/*
 * Holds one DrinkProductInfo; the field is public and mutable, so receivers can reassign it.
 */
package com.b2c1919.app.event;

import com.b2c1919.app.model.entity.DrinkProductInfo;

public class DrinkDetailCartsRefreshEvent {
    public DrinkProductInfo drinkProductInfo;

    public DrinkDetailCartsRefreshEvent(DrinkProductInfo drinkProductInfo) {
        this.drinkProductInfo = drinkProductInfo;
    }
}
