/*
 * Turns NewItem entries into cells for a two-column video grid, sizing each cell to half the
 * usable screen width with a 16:9 thumbnail, and greys the titles of items already read.
 * setReadIds must be called before openNewsDetail. openNewsDetail adds the tapped item's content
 * id to that list, saves it under readKey and opens the detail screen with the whole list.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DisplayUtils;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.helper.ReadRecordHelper;
import com.drabetro.cloud.views.CircularCoverView;
import com.drabetro.cloud.views.CmsRelativeLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xjmty.ichangji.R;

import java.util.ArrayList;

/**
 * 视频item适配器
 */
public class VideoNewsAdapter extends BaseNewsAdapter<NewItem> {
    private ArrayList<String> readIds;
    private int readKey;
    private String pageSource;
    private int itemWidth;

    public VideoNewsAdapter(Context context, String pageSource) {
        this.context = context;
        // Half of the screen width left after subtracting the DIMEN_30DP dimension: a 1080px
        // screen with that dimension at 90px gives (1080 - 90) / 2 = 495px.
        itemWidth = (DisplayUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.DIMEN_30DP)) / 2;
        this.pageSource = pageSource;
    }

    @Override
    protected View createItemView(int position, View view, ViewGroup parent) {
        NewItem newItem = list.get(position);
        NewsItemHolder holder = null;
        // A recycled view is reused only when its tag is a NewsItemHolder; any other view is
        // replaced by a fresh inflation.
        if (view == null || !(view.getTag() instanceof NewsItemHolder)) {
            view = LayoutInflater.from(context).inflate(R.layout.readme_video_news_item, parent, false);
            holder = new NewsItemHolder(view);
            view.setTag(holder);
        } else {
            holder = (NewsItemHolder) view.getTag();
        }

        //标题
        holder.titleView.setText(newItem.getTitle());
        if (ReadRecordHelper.isRead(newItem.getContentid(), readIds)) {
            holder.titleView.setTextColor(context.getResources().getColor(com.zt.player.R.color.color_999999));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_1e1e1e));
        }

        //图片
        ImageLoader.getInstance().displayImage(newItem.getThumb(), holder.thumbView, ImageOptionsUtils.getListOptions(8));
        view.setLayoutParams(new AbsListView.LayoutParams(itemWidth, AbsListView.LayoutParams.WRAP_CONTENT));
        // The height is 9/16 of the cell width in integer math, so 495 * 9 / 16 = 278px. The same
        // params object also sizes the cover view, so both views get identical dimensions.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemWidth * 9 / 16);
        holder.thumbView.setLayoutParams(layoutParams);
        holder.thumbView.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.coverView.setLayoutParams(layoutParams);

        return view;
    }

    private class NewsItemHolder {
        ImageView thumbView;
        TextView titleView;
        CircularCoverView coverView;

        NewsItemHolder(View view) {
            this.thumbView = view.findViewById(R.id.news_thumb);
            this.titleView = view.findViewById(androidx.core.R.id.title);
            this.coverView = view.findViewById(R.id.cover_view);
            // The layout's root must be a CmsRelativeLayout, or this cast throws; the title view
            // is handed to that root.
            CmsRelativeLayout relativeLayout = (CmsRelativeLayout) view;
            relativeLayout.setTextView(this.titleView);
        }
    }

    public void openNewsDetail(int position) {
        NewItem newItem = list.get(position);
        // A content id already in the list is not added or saved again.
        if (!readIds.contains(newItem.getContentid())) {
            readIds.add(newItem.getContentid());
            ReadRecordHelper.saveReadIds(context, readIds, readKey);
        }
        newItem.setPageSource(pageSource);
        ActivityUtils.startNewsDetailActivity(context, position, list);
    }

    public void setReadIds(ArrayList<String> readIds, int readKey) {
        this.readIds = readIds;
        this.readKey = readKey;
    }
}
