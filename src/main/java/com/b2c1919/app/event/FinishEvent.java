/*
 * Empty class; any instance means the same, as it holds nothing.
 */
package com.b2c1919.app.event;

public class FinishEvent {
}
