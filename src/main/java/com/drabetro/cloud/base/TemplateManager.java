package com.drabetro.cloud.base;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Look of the site, read from the start configuration (AppData).
 */
public class TemplateManager {

    private static JSONObject config(Context context) {
        return AppData.getInstance().getSplashStartEntity(context);
    }

    /**
     * Template number, 1 when not set.
     */
    public static int getTemplates(Context context) {
        Integer template = config(context).getInteger("template");
        return template == null ? 1 : template;
    }

    /**
     * Theme colour as "#rrggbb", red when not set.
     */
    static String getThemeColor(Context context) {
        String color = config(context).getString("theme_color");
        return TextUtils.isEmpty(color) ? "#e32416" : color;
    }

    /**
     * Start and end colours of the theme gradient; both are the theme colour when not set.
     */
    public static String[] getGradientThemeColor(Context context) {
        JSONArray colors = config(context).getJSONArray("gradient_color");
        if (colors == null || colors.size() < 2) {
            String color = getThemeColor(context);
            return new String[]{color, color};
        }
        return new String[]{colors.getString(0), colors.getString(1)};
    }

    public static String getBackiconUrl(Context context) {
        return config(context).getString("backicon_url");
    }

    public static String getBackIcon(Context context) {
        return config(context).getString("backicon");
    }

    /**
     * Kind of navigation bar, 1 when not set.
     */
    public static int getNavType(Context context) {
        Integer navType = config(context).getInteger("nav_type");
        return navType == null ? 1 : navType;
    }
}
