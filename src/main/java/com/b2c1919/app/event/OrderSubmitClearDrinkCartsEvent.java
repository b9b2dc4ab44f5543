/*
 * Same shape as ClearDrinkCartsEvent, one long depotId set by the constructor, but a distinct
 * type.
 */
package com.b2c1919.app.event;

public class OrderSubmitClearDrinkCartsEvent {
    public long depotId;

    public OrderSubmitClearDrinkCartsEvent(long depotId) {
        this.depotId = depotId;
    }
}
