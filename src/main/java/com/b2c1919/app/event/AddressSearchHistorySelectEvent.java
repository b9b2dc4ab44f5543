/*
 * Wraps one public, mutable name string, set once by its constructor.
 */
package com.b2c1919.app.event;

public class AddressSearchHistorySelectEvent {
    public String name;

    public AddressSearchHistorySelectEvent(String name) {
        this.name = name;
    }
}
