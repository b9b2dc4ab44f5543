/*
 * Empty class with no payload; only its type carries the signal.
 */
package com.b2c1919.app.event;

public class JpushReceiverEvent {
}
