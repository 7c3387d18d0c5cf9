package com.drabetro.cloud.base;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The site's start configuration (template, theme colours, comment switches), kept as JSON in the
 * settings under "splash_start". Keys that are missing take their defaults where they are read.
 */
public class AppData {
    private static final AppData instance = new AppData();

    public static AppData getInstance() {
        return instance;
    }

    public JSONObject getSplashStartEntity(Context context) {
        String json = context.getApplicationContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("splash_start", null);
        JSONObject entity = null;
        try {
            entity = JSON.parseObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity == null ? new JSONObject() : entity;
    }
}
