/*
 * Typed factory for an empty HashMap; never instantiated.
 */
package com.biz.util;

import java.util.HashMap;

/**
 * HashMap 生成
 */
public final class Maps {

    private Maps() {
    }

    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<K, V>();
    }
}
