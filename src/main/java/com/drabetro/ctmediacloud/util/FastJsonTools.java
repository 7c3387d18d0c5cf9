package com.drabetro.ctmediacloud.util;

import com.alibaba.fastjson.JSON;

public class FastJsonTools {

    /** Parses json into a clazz; throws when json is not JSON of that shape. */
    public static <T> T createJsonBean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
