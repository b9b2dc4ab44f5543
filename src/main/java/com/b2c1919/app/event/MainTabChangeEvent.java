/*
 * Carries a tab as a plain String, unchecked by the constructor.
 */
package com.b2c1919.app.event;

public class MainTabChangeEvent {
    public String tab;

    public MainTabChangeEvent(String tab) {
        this.tab = tab;
    }
}
