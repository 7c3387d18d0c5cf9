/*
 * Binds NewItem entries to a short-video feed list. convert fills in each row's visibility, like,
 * collection and comment counts, title, publish text and thumbnail, and queues the row's video URL
 * with the shared VideoPreloader. convert also stores the row's data index in the holder, so
 * onViewDetachedFromWindow can find the same item and cancel its preload when the row leaves the
 * window. VideoViewHolder looks up the row's child views once, when it is created, and tags the
 * root view with itself.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.helper.HelperKt;
import com.drabetro.cloud.tiktok.component.TikTokView;
import com.drabetro.cloud.views.MaxHeightNestedScrollView;
import com.xjmty.ichangji.R;

import lib.core.common.video.VideoPreloader;

import java.util.List;

public class TikTokVideoAdapter extends BaseQuickAdapter<NewItem, TikTokVideoAdapter.VideoViewHolder> {
    int playingPosition = -1;
    boolean autoPlay = true;
    private Context context;

    /**
     * The context is used for Glide loads, color lookups and the preloader singleton. The data
     * list goes to the base adapter, whose getData is read later in onViewDetachedFromWindow.
     */
    public TikTokVideoAdapter(Context context, int layoutResId, List<NewItem> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(VideoViewHolder helper, NewItem item) {
        MaxHeightNestedScrollView scrollView = helper.getView(R.id.scroll_view);
        // Caps the scroll area at 100dp, converted to pixels for the current screen density.
        scrollView.setMaxHeight((int) HelperKt.dp2px(100));
        // Rows flagged by isWAPVideo hide the comment, interaction, rl_show and title views, and
        // other rows show them. Both branches set all four views because a recycled row would
        // otherwise keep the previous item's visibility.
        if (!item.isWAPVideo()) {
            helper.getView(R.id.ll_comment).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_interaction).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_show).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_titles).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_comment).setVisibility(View.GONE);
            helper.getView(R.id.ll_interaction).setVisibility(View.GONE);
            helper.getView(R.id.rl_show).setVisibility(View.GONE);
            helper.getView(R.id.tv_titles).setVisibility(View.GONE);
        }
        if (item.getIs_digged() == 1) {
            Glide.with(context).load(R.drawable.tiktoklike_like).into((ImageView) helper.getView(R.id.iv_like));
        } else {
            Glide.with(context).load(R.drawable.tiktoklike_not).into((ImageView) helper.getView(R.id.iv_like));
        }
        // A collection count of 0 shows a fixed label instead of a number; any other count is
        // shown as text.
        String favoriteNumStr;
        if (item.getCollection() == 0) {
            //改为收藏
            favoriteNumStr = "收藏";
        } else {
            favoriteNumStr = item.getCollection() + "";
        }
        //收藏
        if (item.getIs_collected() == 1) {
            Glide.with(context).load(R.drawable.tiktok_is_collection).into((ImageView) helper.getView(R.id.iv_collection));//已收藏颜色
            ((TextView) helper.getView(R.id.txt_collection_num)).setTextColor(context.getResources().getColor(R.color.color_ffffff));
            // A collected item whose count is still 0 shows 1 rather than the label: collection 0
            // with is_collected 1 shows "1".
            if (item.getCollection() == 0) {
                //如果为0,改为 1
                helper.setText(R.id.txt_collection_num, (item.getCollection() + 1) + "");
            } else {
                helper.setText(R.id.txt_collection_num, favoriteNumStr);
            }
        } else {
            Glide.with(context).load(R.drawable.tiktok_colliction).into((ImageView) helper.getView(R.id.iv_collection));//未收藏颜色
            helper.setText(R.id.txt_collection_num, favoriteNumStr);
            ((TextView) helper.getView(R.id.txt_collection_num)).setTextColor(context.getResources().getColor(R.color.color_ffffff));
        }
        String likeNumStr;
        if (item.getDigg() == 0) {
            //改为点赞
            likeNumStr = "点赞";
        } else {
            likeNumStr = item.getDigg() + "";
        }
        //点赞
        if (item.getIs_digged() == 1) {
            ((TextView) helper.getView(R.id.txt_like_num)).setTextColor(context.getResources().getColor(R.color.color_ffffff));
            // Same rule as the collection count: digg 0 with is_digged 1 shows "1" instead of the
            // label.
            if (item.getDigg() == 0) {
                //如果为0,改为 1
                helper.setText(R.id.txt_like_num, (item.getDigg() + 1) + "");
            } else {
                helper.setText(R.id.txt_like_num, likeNumStr);
            }
        } else {
            helper.setText(R.id.txt_like_num, likeNumStr);
            ((TextView) helper.getView(R.id.txt_like_num)).setTextColor(context.getResources().getColor(R.color.color_ffffff));
        }
        //评论数
        String commentsNumStr;
        if (item.getComments() == 0) {
            //改为评论
            commentsNumStr = "评论";
        } else {
            commentsNumStr = item.getComments() + "";
        }
        helper.setText(R.id.tv_titles, item.getTitle());
        helper.setText(R.id.txt_comment_num, commentsNumStr);
        // A non-empty video URL is queued for preloading under the item's index. A null or empty
        // URL is replaced with "", so later reads, including the detach handler, get a non-null
        // string.
        if (!TextUtils.isEmpty(item.getVideo())) {
            VideoPreloader.getInstance(context).addPreloadTask(item.getVideo(), getItemPosition(item));
        } else {
            item.setVideo("");
        }
        ((TextView) helper.getView(R.id.tv_duty_and_time)).setText(item.getPublished());
        // Stores the data index so onViewDetachedFromWindow can map this holder back to its item.
        helper.position = getItemPosition(item);
        // The thumbnail shows black until Glide finishes loading the image.
        Glide.with(context)
                .load(item.getThumb())
                .placeholder(android.R.color.black)
                .into(helper.thumbView);
    }

    @Override
    public void onViewDetachedFromWindow(VideoViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // stop preloading the video of the detached item
        if (holder.position >= 0 && holder.position < getData().size()) {
            VideoPreloader.getInstance(context).removePreloadTask(getData().get(holder.position).getVideo());
        } else {
            if (holder.position < 0) {
                VideoPreloader.getInstance(context).removePreloadTask(getData().get(0).getVideo());
            }
        }
    }

    public class VideoViewHolder extends BaseViewHolder {
        public View rootView;
        public FrameLayout videoContainer;
        public ImageView thumbView;
        public TextView openText;
        public int position;
        public TikTokView tiktokView;
        public MaxHeightNestedScrollView scrollView;
        public TextView dutyTimeText;

        public VideoViewHolder(View view) {
            super(view);
            rootView = view;
            // Tagging the root lets code that only has the row view reach its holder.
            rootView.setTag(this);
            videoContainer = rootView.findViewById(R.id.video_container);
            tiktokView = rootView.findViewById(R.id.tiktok_View);
            // The thumbnail is looked up inside the TikTokView, not from the row root.
            thumbView = tiktokView.findViewById(R.id.iv_thumb);
            openText = rootView.findViewById(R.id.tv_open);
            scrollView = rootView.findViewById(R.id.scroll_view);
            scrollView.setDispatchTouch(true);
            dutyTimeText = rootView.findViewById(R.id.tv_duty_and_time);
        }
    }
}
