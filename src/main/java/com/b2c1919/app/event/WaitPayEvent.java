/*
 * Stateless marker type; creating one needs no arguments at all.
 */
package com.b2c1919.app.event;

public class WaitPayEvent {
}
