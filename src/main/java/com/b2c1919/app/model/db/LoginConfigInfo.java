package com.b2c1919.app.model.db;

/**
 * What the login screens remember between runs: the last user name (phone number) and avatar, and
 * the password-display and gesture flags. Stored as JSON in the config table (TYPE_LOGIN_NAME).
 */
public class LoginConfigInfo {
    public String userName;
    public String logo;
    public boolean isShowPwd;
    public boolean isGesture;
}
