/*
 * Event carrying one CategoriesInfo in a public mutable field, set from the constructor argument.
 */
package com.b2c1919.app.event;

import com.b2c1919.app.model.entity.CategoriesInfo;

public class DrinkSearchCategoriesEvent {
    public CategoriesInfo categoriesInfo;

    public DrinkSearchCategoriesEvent(CategoriesInfo categoriesInfo) {
        this.categoriesInfo = categoriesInfo;
    }
}
