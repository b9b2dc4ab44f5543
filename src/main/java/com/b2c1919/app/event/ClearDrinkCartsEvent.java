/*
 * Carries a single long depotId, assigned directly by the constructor.
 */
package com.b2c1919.app.event;

public class ClearDrinkCartsEvent {
    public long depotId;

    public ClearDrinkCartsEvent(long depotId) {
        this.depotId = depotId;
    }
}
