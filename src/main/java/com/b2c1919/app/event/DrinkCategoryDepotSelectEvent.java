/*
 * Pairs a DepotBean with an int index; neither is checked against the other.
 */
package com.b2c1919.app.event;

import com.b2c1919.app.dao.DepotBean;

public class DrinkCategoryDepotSelectEvent {
    public DepotBean depotBean;
    public int index;

    public DrinkCategoryDepotSelectEvent(DepotBean depotBean, int index) {
        this.depotBean = depotBean;
        this.index = index;
    }
}
