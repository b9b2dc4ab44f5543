/*
 * Carries one int scrollState; no range of values is enforced here.
 */
package com.b2c1919.app.event;

public class DrinkRecyclerViewIdleStateEvent {
    public int scrollState;

    public DrinkRecyclerViewIdleStateEvent(int scrollState) {
        this.scrollState = scrollState;
    }
}
