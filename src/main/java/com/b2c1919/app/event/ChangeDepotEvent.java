/*
 * Carries one long depotId; the constructor accepts any long value unchecked.
 */
package com.b2c1919.app.event;

public class ChangeDepotEvent {

    public long depotId;

    public ChangeDepotEvent(long depotId) {
        this.depotId = depotId;
    }
}
