package com.mob.tools.utils;

import android.content.Context;

/**
 * Stand-in for the share SDK's resource helper (the SDK can't be had): the id of the app's string
 * of that name, 0 when there is none.
 */
public class ResHelper {
    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
