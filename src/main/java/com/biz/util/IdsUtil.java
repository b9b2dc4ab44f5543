/*
 * Joins lists or arrays of IDs into one delimited string and splits such strings back into lists,
 * optionally dropping empty and repeated entries. The joiners append each element plus the
 * separator, then cut the final separator off. The splitters rely on String.split, so the
 * separator is a regular expression, and the overloads without a separator use a comma. Empty
 * results come from Lists.newArrayList, which returns a new mutable ArrayList.
 */
package com.biz.util;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class IdsUtil {
    /**
     * 将 List 以逗号间隔拼成字符串
     */
    public static String toString(List<String> objects) {
        // Example: ["a", "b"] gives "a,b"; a null or empty list gives "".
        return toString(objects, ",");
    }

    /**
     * 以自定义字符间隔
     */
    public static String toString(List<String> objects, String symbol) {
        // A null or empty separator is replaced by a comma, so the trim below always has a
        // non-empty separator to remove.
        symbol = TextUtils.isEmpty(symbol) ? "," : symbol;
        String ids = "";
        if (objects != null && objects.size() != 0) {
            boolean hasIds = false;
            for (String id : objects) {
                // Elements are concatenated as strings, so a null element appears as the text
                // "null". Trace: ["7", "9"] with "|" builds "7|9|", then the trim gives "7|9".
                ids += id + symbol;
                hasIds = true;
            }
            if (hasIds) {
                ids = ids.substring(0, ids.length() - symbol.length());
            }
        }
        return ids;
    }

    /**
     * 自定义字符拼成字符串
     */
    public static String toInteger(List<Integer> integers, String symbol) {
        // Unlike toString, a null separator becomes empty rather than a comma, and the elements
        // simply run together: [1, 2] with null gives "12".
        symbol = symbol == null ? "" : symbol;
        String ids = "";
        if (integers != null && integers.size() != 0) {
            boolean hasIds = false;
            for (Integer i : integers) {
                ids += i + symbol;
                hasIds = true;
            }
            // The trim is skipped for an empty separator, since no trailing separator was
            // appended.
            if (hasIds && symbol.length() > 0) {
                ids = ids.substring(0, ids.length() - symbol.length());
            }
        }
        return ids;
    }

    /**
     * 自定义字符拼成字符串
     */
    public static String toInteger(Integer[] integers, String symbol) {
        // Same join as the List overload; null elements print as "null".
        symbol = symbol == null ? "" : symbol;
        String ids = "";
        if (integers != null && integers.length != 0) {
            boolean hasIds = false;
            for (Integer i : integers) {
                ids += i + symbol;
                hasIds = true;
            }
            if (hasIds && symbol.length() > 0) {
                ids = ids.substring(0, ids.length() - symbol.length());
            }
        }
        return ids;
    }

    /**
     * 自定义字符拼成字符串
     */
    public static String toInteger(int[] integers, String symbol) {
        symbol = symbol == null ? "" : symbol;
        String ids = "";
        if (integers != null && integers.length != 0) {
            boolean hasIds = false;
            for (int i : integers) {
                // Primitive ints cannot be null, so every element prints as a number.
                ids += String.valueOf(i) + symbol;
                hasIds = true;
            }
            if (hasIds && symbol.length() > 0) {
                ids = ids.substring(0, ids.length() - symbol.length());
            }
        }
        return ids;
    }

    /**
     * 以逗号间隔ID分解成 List
     */
    public static List<String> getList(String ids) {
        // Comma-separated with de-duplication: "3,,5,3" gives ["3", "5"].
        return getList(ids, ",", true);
    }

    /**
     * 分割指定字符串成 List
     */
    public static List<String> getList(String ids, String symbol, boolean deweight) {
        List<String> result;
        // A null or empty input yields a new empty mutable list rather than null.
        if (ids != null && !"".equals(ids)) {
            symbol = TextUtils.isEmpty(symbol) ? "," : symbol;
            // String.split drops trailing empty strings, so "1,2," gives ["1", "2"]. Arrays.asList
            // is fixed-size, and without de-duplication that list is returned as-is, so callers
            // cannot add to it or remove from it.
            List<String> idList = Arrays.asList(ids.split(symbol));
            if (idList == null) {
                return Lists.newArrayList();
            }

            // De-duplication also drops empty entries. It keeps the first occurrence of each ID in
            // input order, comparing with equals against every ID kept so far.
            if (deweight) {
                List<String> uniqueIds = Lists.newArrayList();
                for (String id : idList) {
                    if (!TextUtils.isEmpty(id)) {
                        boolean hasId = false;
                        for (String id2 : uniqueIds) {
                            if (id.equals(id2)) {
                                hasId = true;
                                break;
                            }
                        }
                        if (!hasId) {
                            uniqueIds.add(id);
                        }
                    }
                }
                idList = uniqueIds;
            }
            // With deweight false, inner empty entries stay: "1,,2" gives ["1", "", "2"].
            result = idList;
        } else {
            result = Lists.newArrayList();
        }
        return result;
    }

    /**
     * 分割指定字符串成 List<String>
     */
    public static List<String> getTagList(String ids, String symbol, boolean deweight, boolean noEmptyTag) {
        List<String> result;
        if (ids != null && !"".equals(ids)) {
            symbol = TextUtils.isEmpty(symbol) ? "," : symbol;
            // Same splitting as getList; the symbol is treated as a regular expression.
            List<String> idList = Arrays.asList(ids.split(symbol));
            if (idList == null) {
                return Lists.newArrayList();
            }

            // noEmptyTag is consulted only inside this branch; with deweight false the split list
            // is returned unchanged.
            if (deweight) {
                List<String> uniqueIds = Lists.newArrayList();
                for (String id : idList) {
                    if (!TextUtils.isEmpty(id)) {
                        boolean hasId = false;
                        for (String id2 : uniqueIds) {
                            if (id.equals(id2)) {
                                hasId = true;
                                break;
                            }
                        }
                        if (!hasId && (!noEmptyTag || !TextUtils.isEmpty(id))) {
                            uniqueIds.add(id);
                        }
                    }
                }
                idList = uniqueIds;
            }
            result = idList;
        } else {
            result = Lists.newArrayList();
        }
        return result;
    }

    /**
     * Passes each element, nulls included, to LogUtil.print in list order; a null list does
     * nothing.
     */
    public static void toLog(List list) {
        if (list != null)
            for (Object l : list) {
                LogUtil.print(l);
            }
    }


}
