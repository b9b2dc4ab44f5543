/*
 * Event carrying one DrinkSearchSortEnum value in a public field set by the constructor.
 */
package com.b2c1919.app.event;

import com.b2c1919.app.model.entity.DrinkSearchSortEnum;

public class DrinkSearchSortEvent {
    public DrinkSearchSortEnum sort;

    public DrinkSearchSortEvent(DrinkSearchSortEnum sort) {
        this.sort = sort;
    }
}
