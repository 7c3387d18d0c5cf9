package com.cmstopcloud.librarys.utils;

public class StringUtils {

    /**
     * Null, blank and the text "null" count as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }
}
