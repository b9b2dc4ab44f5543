package com.biz.util;

import java.util.regex.Pattern;

/**
 * Checks of what the user types in.
 */
public class ValidUtil {
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean phoneNumberValid(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * A password of at least 6 characters.
     */
    public static boolean pwdValid(String password) {
        return password != null && password.length() >= 6;
    }
}
