package com.drabetro.ctmediacloud.base;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The params of one request, in the order they were put. A null value is sent as an empty one.
 */
public class Params {

    private final Map<String, String> params = new LinkedHashMap<>();

    public Params put(String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public Map<String, String> getUrlParams() {
        return params;
    }
}
