package com.cmstopcloud.librarys.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class ViewUtil {

    /**
     * Widens the view's touch area by expand pixels on each side, through its parent, once the
     * view is laid out.
     */
    public static void setTouchDelegate(final View view, final int expand) {
        final View parent = (View) view.getParent();
        if (parent == null) return;
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.inset(-expand, -expand);
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }
}
