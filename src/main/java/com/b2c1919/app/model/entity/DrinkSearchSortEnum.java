/*
 * Sort choices for drink search. Each one carries an int resource id that getR returns.
 */
package com.b2c1919.app.model.entity;

public enum DrinkSearchSortEnum {
    defaultSort(2131362722),
    salePriceAsc(2131363315),
    salePriceDesc(2131363314),
    salesVolumeDesc(2131363317);
    // string resource id of the sort label
    private int resId;

    DrinkSearchSortEnum(int resId) {
        this.resId = resId;
    }

    public int getR() {
        return resId;
    }
}
