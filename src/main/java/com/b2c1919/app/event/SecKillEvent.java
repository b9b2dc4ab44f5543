/*
 * Empty class with only the implicit constructor and no state.
 */
package com.b2c1919.app.event;

public class SecKillEvent {
}
