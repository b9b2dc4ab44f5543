/*
 * Three gender values: male, female and undisclosed.
 */
package com.b2c1919.app.model.entity;

public enum GenderEnum {
    /**
     * 男
     */
    MALE,
    /**
     * 女
     */
    FEMALE,
    /**
     * 保密
     */
    SECRECY
}
