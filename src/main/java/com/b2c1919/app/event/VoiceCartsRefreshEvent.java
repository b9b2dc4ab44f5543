/*
 * Carries one DrinkProductInfo, the same payload shape as DrinkCartsRefreshEvent, but a distinct
 * type.
 */
package com.b2c1919.app.event;

import com.b2c1919.app.model.entity.DrinkProductInfo;

public class VoiceCartsRefreshEvent {
    public DrinkProductInfo drinkProductInfo;

    public VoiceCartsRefreshEvent(DrinkProductInfo drinkProductInfo) {
        this.drinkProductInfo = drinkProductInfo;
    }
}
