package com.b2c1919.app.model.entity;

/**
 * An error message for the screen to show.
 */
public class RestErrorInfo {
    public String message;

    public RestErrorInfo(String message) {
        this.message = message;
    }
}
