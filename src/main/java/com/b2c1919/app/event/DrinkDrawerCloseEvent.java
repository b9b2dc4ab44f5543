/*
 * Has no fields; constructing it takes no arguments at all.
 */
package com.b2c1919.app.event;

public class DrinkDrawerCloseEvent {
}
