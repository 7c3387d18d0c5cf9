package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;

/**
 * The top line of a list row: the item's title.
 */
public class FiveNewsItemTopView extends TextView {

    public FiveNewsItemTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(NewItem item) {
        setText(item.getTitle());
    }
}
