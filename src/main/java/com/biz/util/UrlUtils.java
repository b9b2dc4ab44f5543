package com.biz.util;

/**
 * Joins url parts without doubled or missing "/".
 */
public class UrlUtils {

    /**
     * The url with exactly one "/" at its end added when missing; null stays null.
     */
    public static String addEndSeparator(String url) {
        if (url == null || url.endsWith("/")) {
            return url;
        }
        return url + "/";
    }

    /**
     * The path without the "/" characters at its start; null gives "".
     */
    public static String deleteBeginSeparator(String path) {
        if (path == null) {
            return "";
        }
        int i = 0;
        while (i < path.length() && path.charAt(i) == '/') {
            i++;
        }
        return path.substring(i);
    }

    /**
     * The page part of url: what follows baseUrl when url starts with it, else what follows the
     * scheme and host ("http://host:port/a/b?c" gives "/a/b?c").
     */
    public static String truncateUrlPage(String url, String baseUrl) {
        if (url == null) {
            return "";
        }
        if (baseUrl != null && baseUrl.length() > 0 && url.startsWith(baseUrl)) {
            return url.substring(baseUrl.length());
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int slash = url.indexOf('/', scheme + 3);
        return slash < 0 ? "" : url.substring(slash);
    }
}
