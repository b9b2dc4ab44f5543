package com.b2c1919.app.event;

/**
 * The logged-in user or their data changed.
 */
public class UserEvent {
}
