/*
 * Carries one MainTabType value in its tab field, stored as passed.
 */
package com.b2c1919.app.event;

import unnamed.MainTabType;

public class OnTabChangeEvent {
    public MainTabType tab;

    public OnTabChangeEvent(MainTabType tab) {
        this.tab = tab;
    }
}
