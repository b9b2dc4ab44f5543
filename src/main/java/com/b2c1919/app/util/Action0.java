/*
 * Callback interface with one no-argument, no-result method.
 */
package com.b2c1919.app.util;

public interface Action0 {
	public void call();
}
