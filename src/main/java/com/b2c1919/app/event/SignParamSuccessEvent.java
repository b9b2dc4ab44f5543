/*
 * Carries no parameters or result; just a field-free marker type.
 */
package com.b2c1919.app.event;

public class SignParamSuccessEvent {

}
