/*
 * Builds a filled rectangle drawable in one colour with all corners rounded to one radius. The int
 * overload only widens its radius and hands over to the float one.
 */
package com.drabetro.cloud.base;

import android.graphics.drawable.GradientDrawable;

public class ShapeUtils {

    public static GradientDrawable createRectangleGradientDrawable(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * The int radius is cast to float, so both overloads build the same drawable; for example 8
     * gives a corner radius of 8.0.
     */
    public static GradientDrawable createRectangleGradientDrawable(int radius, int color) {
        return createRectangleGradientDrawable((float) radius, color);
    }
}
