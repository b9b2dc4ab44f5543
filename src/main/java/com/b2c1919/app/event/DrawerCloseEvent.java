/*
 * Empty event class: it carries no data, so only its type signals anything.
 */
package com.b2c1919.app.event;

public class DrawerCloseEvent {
}
