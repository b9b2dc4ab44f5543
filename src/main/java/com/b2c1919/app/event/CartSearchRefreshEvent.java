/*
 * Field-free class, so every instance is identical in content to any other.
 */
package com.b2c1919.app.event;

public class CartSearchRefreshEvent {
}
