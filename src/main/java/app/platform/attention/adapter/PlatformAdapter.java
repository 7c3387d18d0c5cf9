/*
 * Shows a mixed list of platform items in two row layouts, chosen per item by its content type.
 * News rows bind title, account name and thumbnail. They mark an item read when the read-mark
 * store already holds it, so the title colour reflects earlier reads. The recommended row hosts a
 * nested list filled from the item's first_recommend entries. A tap there opens the platform
 * detail screen with that entry's account id.
 */
package app.platform.attention.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.news.NewsReadHelper;
import app.util.ImageLoader;

import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.officialaccount.activity.PublicPlatformDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformItem;
import com.xjmty.ichangji.R;

/**
 * The platform feed: article rows, and the recommended-platforms block (content_type -117) whose
 * platforms are SubscribedPlatformAdapter rows with follow buttons.
 */
public class PlatformAdapter extends BaseRecyclerViewAdapter<PlatformItem> {
    /** View type of the recommended block; PlatformFragment opens no detail page for it. */
    private static final int TYPE_RECOMMEND = 6;

    public PlatformAdapter(Context context, RecyclerViewWithHeaderFooter recyclerView) {
        super(context);
    }

    @Override
    public int getCustomViewType(int position) {
        // Every item whose content type is not -117 gets view type 0, the news row.
        return mList.get(position).getContent_type() == -117 ? TYPE_RECOMMEND : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_RECOMMEND) {
            return new RecommendHolder(inflater.inflate(R.layout.item_platform_recommend, parent, false));
        }
        return new NewsHolder(inflater.inflate(R.layout.item_platform_news, parent, false));
    }

    /**
     * Both holder classes extend ItemViewHolder, so the cast holds for every view type this
     * adapter creates, and binding is left to the holder.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewWithHeaderFooter.ItemViewHolder<PlatformItem>) holder).bindItem(mList.get(position));
    }

    class NewsHolder extends RecyclerViewWithHeaderFooter.ItemViewHolder<PlatformItem> {
        private final TextView titleView;
        private final TextView infoView;
        private final ImageView thumbView;

        NewsHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.news_item_title);
            infoView = itemView.findViewById(R.id.platform_item_info);
            thumbView = itemView.findViewById(R.id.platform_item_thumb);
        }

        @Override
        public void bindItem(PlatformItem item) {
            // Read marks are kept under "PLATFORM" plus the content id, as PlatformFragment stores them.
            if (item.getIsReaded() != 1 && NewsReadHelper.isReaded(mContext, "PLATFORM" + item.getContentId())) {
                // Writing the flag onto the item means later binds of the same item skip the
                // lookup.
                item.setIsReaded(1);
            }
            titleView.setText(item.getTitle());
            NewsReadHelper.setTitleColor(mContext, item.getIsReaded(), titleView);
            infoView.setText(item.getAccountName());
            // An item with no thumbnail hides the image view so the text has the row.
            thumbView.setVisibility(TextUtils.isEmpty(item.getThumb()) ? View.GONE : View.VISIBLE);
            // ImageLoader.load sets the shared loader up first if needed, so no screen has to do
            // that before rows bind.
            ImageLoader.load(item.getThumb(), thumbView, ImageOptionsUtils.getListOptions(16));
        }
    }

    class RecommendHolder extends RecyclerViewWithHeaderFooter.ItemViewHolder<PlatformItem>
            implements com.drabetro.cloud.adapters.BaseRecyclerViewAdapter.OnItemClickListener {
        private final SubscribedPlatformAdapter adapter;

        RecommendHolder(View itemView) {
            super(itemView);
            // The holder is handed to the nested adapter as the OnItemClickListener it implements.
            adapter = new SubscribedPlatformAdapter(mContext, this);
            RecyclerViewWithHeaderFooter listView = itemView.findViewById(R.id.platform_recommend_list);
            listView.setAdapter(adapter);
        }

        @Override
        public void bindItem(PlatformItem item) {
            // Clearing before appending matters because holders are recycled: without it, a reused
            // row would keep the previous item's platforms ahead of the new ones.
            adapter.clear();
            adapter.appendToList(item.getFirst_recommend());
        }

        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(mContext, PublicPlatformDetailActivity.class);
            // position indexes the nested adapter's list, not this feed's items.
            intent.putExtra("accountid", adapter.getList().get(position).getAccountId());
            mContext.startActivity(intent);
        }
    }
}
