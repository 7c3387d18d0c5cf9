/*
 * A ViewFlipper that setViews fills with one single-line TextView per item title, rolled by the
 * flip interval and the marquee in and out animations. Each view's click reports its own fixed
 * index to the listener, which is read at tap time and so may be set before or after setViews.
 */
package com.drabetro.cloud.xinjiang.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.drabetro.cloud.entities.NewItem;
import com.xjmty.ichangji.R;

import java.util.List;

/**
 * Rolls the titles of a list one line at a time, upwards every three seconds; a tap reports the
 * position of the title shown.
 */
public class AutoRollView extends ViewFlipper {

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }

    private OnItemClickListener2 listener;

    public AutoRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, R.anim.anim_marquee_in);
        setOutAnimation(context, R.anim.anim_marquee_out);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public void setViews(List<NewItem> items) {
        // Stops and clears first, so a new list replaces the old one instead of being added after
        // it.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView view = new TextView(getContext());
            view.setText(items.get(i).getTitle());
            view.setSingleLine();
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextColor(getResources().getColor(R.color.color_222222));
            view.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(position);
            });
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With one item there is nothing to roll, and with none the view stays empty and still.
        if (items.size() > 1) startFlipping();
    }
}
