/*
 * Carries one boolean, isScrollToRange, taken straight from the constructor argument.
 */
package com.b2c1919.app.event;

public class HomeAppbarOnOffsetEvent {
    public boolean isScrollToRange;

    public HomeAppbarOnOffsetEvent(boolean isScrollToRange) {
        this.isScrollToRange = isScrollToRange;
    }
}
