package com.b2c1919.app.event;

/**
 * Asks the category page at index to apply its filter.
 */
public class CategoryFilterEvent {
    public int index;

    public CategoryFilterEvent(int index) {
        this.index = index;
    }
}
