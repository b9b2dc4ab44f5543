/*
 * Carries one DrinkProductInfo by reference, so later changes to that object show through here
 * too.
 */
package com.b2c1919.app.event;

import com.b2c1919.app.model.entity.DrinkProductInfo;

public class DrinkCategoryChildCartsChangeEvent {
    public DrinkProductInfo drinkProductInfo;

    public DrinkCategoryChildCartsChangeEvent(DrinkProductInfo drinkProductInfo) {
        this.drinkProductInfo = drinkProductInfo;
    }
}
