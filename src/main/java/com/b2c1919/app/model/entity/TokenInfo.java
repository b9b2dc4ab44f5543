package com.b2c1919.app.model.entity;

/**
 * The chat (RongCloud) token of the user.
 */
public class TokenInfo {
    public String token;
}
