package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppUtil {

    /**
     * Adds the id to the comma-separated list of read ids kept in the settings, once.
     */
    public static void addStringToReadedString(Context context, String id) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        String readed = prefs.getString("readed_string", "");
        if (("," + readed + ",").contains("," + id + ",")) return;
        prefs.edit().putString("readed_string", readed.isEmpty() ? id : readed + "," + id).apply();
    }
}
