/*
 * Compares floats for equality within a tolerance.
 */
package com.b2c1919.app.util;

/**
 * 浮点数处理
 *
 */
public class FloatUtil {

    private static final float EPSILON = 0.00000001f;

    /**
     * 比较两个浮点数是否相等
     */
    public static boolean compareFloats(float f1, float f2) {
        // The tolerance is the larger of EPSILON and one ulp of the bigger magnitude. Near 1.0
        // that ulp is about 1.19e-7, so it dominates EPSILON.
        return Math.abs(f1 - f2) <= Math.max(EPSILON, Math.ulp(Math.max(Math.abs(f1), Math.abs(f2))));
    }
}
