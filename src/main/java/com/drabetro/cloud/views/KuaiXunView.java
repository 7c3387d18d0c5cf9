/*
 * Shows a rolling news strip that stays hidden until setData receives an item with a non-empty
 * list. setData hands that list to AutoRollView, tints the more icon with the theme color, and
 * sets up three click paths. The live icon and the more icon both open NativeListAty with a title,
 * the item's trs_url and list_type -1. A click on a rolled entry opens the news detail screen at
 * that position. The Context from the constructor is kept for starting these activities.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabetro.cloud.activities.NativeListAty;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.entities.KuaiXunEntityItem;
import com.drabetro.cloud.xinjiang.views.AutoRollView;
import com.xjmty.ichangji.R;

/**
 * 快讯
 */

public class KuaiXunView extends FrameLayout {

    /**
     * Kept from the constructor because the click listeners start activities with it.
     */
    private Context context;

    private AutoRollView autoRollView;
    private ImageView moreView;
    private ImageView liveIconView;
    private LinearLayout container;

    public KuaiXunView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated into this FrameLayout itself, and the view starts hidden so an
        // empty strip never takes space before data arrives.
        inflate(context, R.layout.five_news_item_rolling_news, this);
        autoRollView = findViewById(R.id.auto_rolling);
        moreView = findViewById(R.id.iv_more);
        liveIconView = findViewById(R.id.live_icon_view);
        container = findViewById(R.id.ll);
        setVisibility(GONE);
    }

    public void setData(final KuaiXunEntityItem item) {
        // A null item or a null or empty list only hides the view and returns, so listeners
        // attached by an earlier setData call stay in place.
        if (item == null || item.getList() == null || item.getList().size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        autoRollView.setViews(item.getList());
        AppData.getInstance().getSplashStartEntity(context);
        moreView.setBackgroundResource(R.drawable.kuaixun_more);
        moreView.setColorFilter(ActivityUtils.getThemeColor(context));

        liveIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "快讯";
                // The list is checked again at click time; if it is empty by then the title stays
                // 快讯.
                if (item.getList() != null && item.getList().size() > 0) {
                    // The screen title is the category name of the first entry, for example a list
                    // whose first entry has category name A opens a list titled A.
                    title = item.getList().get(0).getCategoryname();
                }
                Intent intent = new Intent(context, NativeListAty.class);
                intent.putExtra("title", title);
                intent.putExtra("trs_url", item.getTrs_url());
                intent.putExtra("list_type", -1);
                context.startActivity(intent);
            }
        });
        autoRollView.setOnItemClickListener(new AutoRollView.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                // The whole list goes along with the clicked index, so the detail screen receives
                // the full list rather than just one entry.
                ActivityUtils.startNewsDetailActivity(context, position, item.getList());
            }
        });
        // Same navigation as the live icon, so both icons lead to the same list screen.
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "快讯";
                if (item.getList() != null && item.getList().size() > 0) {
                    title = item.getList().get(0).getCategoryname();
                }
                Intent intent = new Intent(context, NativeListAty.class);
                intent.putExtra("title", title);
                intent.putExtra("trs_url", item.getTrs_url());
                intent.putExtra("list_type", -1);
                context.startActivity(intent);
            }
        });
    }

    public KuaiXunView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public KuaiXunView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

}
