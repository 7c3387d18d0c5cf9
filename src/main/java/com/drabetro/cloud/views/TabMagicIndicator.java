/*
 * Builds one TextView per title in a horizontal LinearLayout, makes each tap select its page in
 * the ViewPager, and recolours the titles whenever the pager's selected page changes.
 * setAdjustMode must be called before initTabs, since the layout params are chosen while the tabs
 * are added.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drabetro.cloud.base.ActivityUtils;

import java.util.List;

/**
 * A row of tab titles bound to a ViewPager: a tap shows that page, and the shown page's title is
 * drawn in the theme colour. In adjust mode the titles share the width evenly, otherwise the row
 * scrolls.
 */
public class TabMagicIndicator extends HorizontalScrollView {
    private final LinearLayout tabs;
    private boolean adjustMode;

    public TabMagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs);
        // Lets the inner row stretch to the scroll view's width, which the weighted tabs of adjust
        // mode need in order to share it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void initTabs(Context context, List<String> titles, final ViewPager viewPager) {
        // Clears tabs from an earlier call so the row holds just the given titles.
        tabs.removeAllViews();
        int padding = ActivityUtils.dip2px(context, 12);
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(context);
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // In adjust mode width 0 with weight 1 splits the row equally, so three tabs each take
            // a third; otherwise each tab is as wide as its text plus 12dp padding on each side.
            tabs.addView(tab, adjustMode ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Colours the current page's title now, since no page-change event fires for the page
        // already shown.
        select(viewPager.getCurrentItem());
    }

    /**
     * Paints the tab at position in the theme colour and every other tab dark grey; a position
     * with no tab leaves them all grey.
     */
    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? ActivityUtils.getThemeColor(getContext()) : Color.DKGRAY);
        }
    }
}
