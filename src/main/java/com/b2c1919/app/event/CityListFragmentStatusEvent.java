/*
 * No state at all; receivers can tell it apart only by type.
 */
package com.b2c1919.app.event;

public class CityListFragmentStatusEvent {
}
