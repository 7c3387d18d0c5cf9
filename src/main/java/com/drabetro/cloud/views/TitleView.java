/*
 * Inflates the title bar layout, keeps its middle text view for the setTitle methods, and makes
 * the left button close the hosting activity; the show methods only make the back or share button
 * visible.
 */
package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xjmty.ichangji.R;

/**
 * Title bar: back (title_left), close (close_text, hidden), title (title_middle) and share
 * (title_right, hidden). Back closes the screen unless the screen sets its own listener.
 */
public class TitleView extends RelativeLayout {
    private TextView titleView;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.title_view, this);
        titleView = findViewById(R.id.title_middle);
        findViewById(R.id.title_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the view's context is not an Activity, a tap on back does nothing.
                if (getContext() instanceof Activity) ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * resId is a string resource id.
     */
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitleRes(int resId) {
        setTitle(resId);
    }

    public void showBackButton() {
        findViewById(R.id.title_left).setVisibility(VISIBLE);
    }

    /**
     * Only makes the button visible; this class sets no click action on it.
     */
    public void showShareButton() {
        findViewById(R.id.title_right).setVisibility(VISIBLE);
    }
}
