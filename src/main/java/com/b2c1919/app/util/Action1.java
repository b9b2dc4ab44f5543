/*
 * Callback interface with one method taking a single typed value.
 */
package com.b2c1919.app.util;

public interface Action1 <T> {
	public void call(T t);
}
