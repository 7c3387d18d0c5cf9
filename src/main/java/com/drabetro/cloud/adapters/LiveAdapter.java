/*
 * Binds a live-stream item to a card. It loads the thumbnail, hands the item to the top and bottom
 * info views, and lets ActivityUtils.setLiveState fill the live-state badge. It then resizes the
 * thumbnail to the screen width less DIMEN_30DP, with a height from ActivityUtils.dip2px for 145.
 */
package com.drabetro.cloud.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.DisplayUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.FiveNewsItemBottomView;
import com.drabetro.cloud.views.FiveNewsItemTopView;
import com.xjmty.ichangji.R;

public class LiveAdapter extends BaseQuickAdapter<NewItem, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewItem item) {
        ImageView image = holder.getView(R.id.thumb);
        Glide.with(getContext())
                .load(item.getThumb())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(image);
        FiveNewsItemTopView topView = holder.getView(R.id.top_view);
        FiveNewsItemBottomView bottomView = holder.getView(R.id.bottom_view);
        topView.setData(item);
        // Only the middle argument carries the item; the first and third are passed as null.
        bottomView.setData(null, item, null);
        LinearLayout layout = holder.getView(R.id.live_state_layout);
        ImageView liveStateIcon = holder.getView(R.id.live_state_icon);
        TextView liveStateView = holder.getView(R.id.live_state_view);
        ActivityUtils.setLiveState(getContext(), item, layout, liveStateIcon, liveStateView);
        // The cast requires the thumbnail's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
        // Example: a 1080px screen with DIMEN_30DP at 90px gives a width of 990px.
        params.width = DisplayUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_30DP);
        params.height = ActivityUtils.dip2px(getContext(), 145);
        image.setLayoutParams(params);
    }

    /**
     * Protected constructor fixes the item_live layout; only subclasses or same-package code can
     * create it.
     */
    protected LiveAdapter() {
        super(R.layout.item_live);
    }
}
