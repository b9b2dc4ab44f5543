package com.biz.util;

import java.util.ArrayList;
import java.util.Collections;

/**
 * ArrayList 生成
 *
 */
public final class Lists {

    /**
     * Holds static helpers only and cannot be instantiated.
     */
    private Lists() {
    }

    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<E>();
    }


    @SuppressWarnings("Java8CollectionReplaceAll")
    public static <E> ArrayList<E> newArrayList(E... elements) {
        // Adds headroom of 5 plus about a tenth, so 20 elements give a capacity of 27. A null
        // array throws NullPointerException here.
        int capacity = computeArrayListCapacity(elements.length);
        ArrayList<E> list = new ArrayList<E>(capacity);
        Collections.addAll(list, elements);
        return list;
    }

    private static int computeArrayListCapacity(int arraySize) {
        // The sum is computed in long and clamped, because n + n/10 + 5 can exceed
        // Integer.MAX_VALUE for a large n.
        return saturatedCast(5L + arraySize + (arraySize / 10));
    }

    /**
     * Returns the {@code int} nearest in value to {@code value}.
     *
     * @param value any {@code long} value
     * @return the same value cast to {@code int} if it is in the range of the {@code int} type, {@link Integer#MAX_VALUE} if it is too large, or {@link Integer#MIN_VALUE} if it is too
     * small
     */
    private static int saturatedCast(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }
}
