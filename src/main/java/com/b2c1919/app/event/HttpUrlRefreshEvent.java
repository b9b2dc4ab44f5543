/*
 * Carries no URL or other data; only its class is meaningful.
 */
package com.b2c1919.app.event;

public class HttpUrlRefreshEvent {
}
