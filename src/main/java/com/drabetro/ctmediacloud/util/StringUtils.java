/*
 * Builds a GET URL by appending a map's entries, in its iteration order, as a URL-encoded query.
 */
package com.drabetro.ctmediacloud.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class StringUtils {

    /** url with the params appended as an encoded query, e.g. "a/b?page=1&title=x+y". */
    public static String getUrlWithQueryString(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) return url;
        StringBuilder sb = new StringBuilder(url);
        // An existing query is extended: "a?x=1" with page=1 gives "a?x=1&page=1".
        char sep = url.contains("?") ? '&' : '?';
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Form encoding turns a space into +, and a null value is sent as "key=".
                sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                sep = '&';
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
