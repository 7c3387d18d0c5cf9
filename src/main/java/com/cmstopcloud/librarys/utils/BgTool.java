package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * Text icons: the icon is a string resource drawn as the view's text.
 */
public class BgTool {

    public static void setTextColorAndIcon(Context context, TextView view, int iconRes) {
        view.setText(iconRes);
    }

    /**
     * color is a colour value.
     */
    public static void setTextColorAndIcon(Context context, TextView view, int iconRes, int color) {
        view.setText(iconRes);
        view.setTextColor(color);
    }

    /**
     * isColorRes tells whether color is a colour resource id (true) or a colour value.
     */
    public static void setTextColorAndIcon(Context context, TextView view, int iconRes, int color, boolean isColorRes) {
        setTextColorAndIcon(context, view, iconRes, isColorRes ? context.getResources().getColor(color) : color);
    }

    public static void setTextBgIcon(Context context, TextView view, int iconRes, int colorRes) {
        setTextColorAndIcon(context, view, iconRes, colorRes, true);
    }
}
