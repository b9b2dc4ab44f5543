/*
 * Bundles password, isConfirm and an int type, set together; type takes PREVIEW, DETAIL or LIST,
 * though any int passes.
 */
package com.b2c1919.app.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class InputPasswordEvent {

    public static final int PREVIEW = 1;
    public static final int DETAIL = 2;
    public static final int LIST = 3;

    public String password;
    public boolean isConfirm;
    public int type;

    public InputPasswordEvent(String password, boolean isConfirm, int type) {
        this.password = password;
        this.isConfirm = isConfirm;
        this.type = type;
    }

    /**
     * SOURCE retention drops this at compile time, so it is absent at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
    }
}
