package com.trs.ta.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's event extras builder (the SDK can't be had): collects the
 * values into a map under their names.
 */
public class TRSExtrasBuilder {
    private final Map<String, Object> extras = new HashMap<>();

    private TRSExtrasBuilder put(String key, Object value) {
        extras.put(key, value);
        return this;
    }

    public TRSExtrasBuilder eventName(String value) {
        return put("eventName", value);
    }

    public TRSExtrasBuilder pageType(String value) {
        return put("pageType", value);
    }

    public TRSExtrasBuilder objectType(String value) {
        return put("objectType", value);
    }

    public TRSExtrasBuilder classifyID(String value) {
        return put("classifyID", value);
    }

    public TRSExtrasBuilder classifyName(String value) {
        return put("classifyName", value);
    }

    public TRSExtrasBuilder outerUrl(String value) {
        return put("outerUrl", value);
    }

    public TRSExtrasBuilder objectName(String value) {
        return put("objectName", value);
    }

    public TRSExtrasBuilder objectID(String value) {
        return put("objectID", value);
    }

    public TRSExtrasBuilder selfObjectID(String value) {
        return put("selfObjectID", value);
    }

    public Map<String, Object> build() {
        return new HashMap<>(extras);
    }
}
