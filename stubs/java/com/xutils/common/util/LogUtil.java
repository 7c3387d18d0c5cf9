package com.xutils.common.util;

import android.util.Log;

/**
 * Stand-in for the xUtils log helper: only the call the app makes, written to the Android log.
 */
public class LogUtil {
    public static void i(String msg) {
        Log.i("LogUtil", msg);
    }
}
