package com.drabetro.cloud.tiktok.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.xjmty.ichangji.R;

/**
 * The cover over a full-screen video: its thumbnail (iv_thumb) fills the view.
 */
public class TikTokView extends FrameLayout {

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.tiktok_view, this);
    }
}
