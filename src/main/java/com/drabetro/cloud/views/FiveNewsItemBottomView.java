package com.drabetro.cloud.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;

/**
 * The bottom line of a list row: source and time. A null source or time is taken from the item
 * (its category, its publish time or else its live start time).
 */
public class FiveNewsItemBottomView extends TextView {

    public FiveNewsItemBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(String source, NewItem item, String time) {
        if (source == null) source = item.getCategoryname();
        if (time == null) time = TextUtils.isEmpty(item.getPublished()) ? item.getLive_starttime() : item.getPublished();
        setText(TextUtils.join("  ", new String[]{source == null ? "" : source, time == null ? "" : time}).trim());
    }
}
