package com.b2c1919.app.event;

/**
 * Posted on login (true) and logout (false).
 */
public class LoginEvent {
    public boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
