package com.biz.util;

/**
 * Comparisons of floating point values.
 */
public class MathUtil {
    private static final double EPSILON = 1e-6;

    /**
     * True when a and b differ by less than one millionth.
     */
    public static boolean compareEquals(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }
}
