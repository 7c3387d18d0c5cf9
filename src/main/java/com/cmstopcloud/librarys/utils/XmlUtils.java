/*
 * Writes long values into the app_settings preferences file, the same file AppUtil keeps its read
 * ids in.
 */
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings file.
 */
public class XmlUtils {
    private final SharedPreferences prefs;

    private XmlUtils(Context context) {
        // Using the application context keeps the helper from holding on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static XmlUtils getInstance(Context context) {
        return new XmlUtils(context);
    }

    public void saveKey(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
