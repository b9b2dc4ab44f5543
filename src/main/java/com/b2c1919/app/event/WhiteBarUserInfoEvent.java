/*
 * Holds no user data fields; its type alone conveys the message.
 */
package com.b2c1919.app.event;

public class WhiteBarUserInfoEvent {
}
