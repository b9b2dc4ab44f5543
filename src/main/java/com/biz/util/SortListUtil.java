package com.biz.util;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts a list by the value of a getter named by string.
 */
public class SortListUtil<E> {

    /**
     * Sorts list in place by what method (a no-argument getter of the elements) returns: "desc"
     * gives descending order, anything else ascending. Values are compared as Comparable when
     * they are, else as text; nulls come first.
     */
    public void Sort(List<E> list, final String method, final String sort) {
        Collections.sort(list, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                int ret = compareValues(value(a, method), value(b, method));
                return "desc".equals(sort) ? -ret : ret;
            }
        });
    }

    private static Object value(Object item, String method) {
        try {
            Method m = item.getClass().getMethod(method);
            return m.invoke(item);
        } catch (Exception e) {
            throw new IllegalArgumentException(method, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Comparable && a.getClass().isInstance(b)) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }
}
