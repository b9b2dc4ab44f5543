/*
 * No fields or methods; instances are told apart from others only by type.
 */
package com.b2c1919.app.event;

public class RongNotificationOnClickEvent {
}
