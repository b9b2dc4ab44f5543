/*
 * No fields or constructor of its own; its type is everything.
 */
package com.b2c1919.app.event;

public class HomeDepotClickEvent {
}
