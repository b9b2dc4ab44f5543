/*
 * Empty class; only the type, not any content, carries meaning.
 */
package com.b2c1919.app.event;

public class WriteExpressSuccessEvent {
}
