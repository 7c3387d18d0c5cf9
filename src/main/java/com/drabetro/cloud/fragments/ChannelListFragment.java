/*
 * A grid screen pages through one trs url. afterViewInit starts the first load, and every load
 * goes through loadData, which asks for the current page of 20 items. On success it replaces the
 * items (page 1) or appends them, switches between the empty and loaded views and stops load more
 * when no next page exists. Pull to refresh resets page to 1, while load more and the retry button
 * reuse the current page.
 */
package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;

import com.drabetro.cloud.adapters.VideoNewsAdapter;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.TrsNewsListEntity;
import com.drabetro.cloud.helper.ReadRecordHelper;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xjmty.ichangji.R;

/**
 * The news list of one trs url ("trs_url"), paged, two to a row. Opened items are remembered
 * under the list type ("list_type", -1 when not given) and their titles turn grey.
 */
public class ChannelListFragment extends BaseFragment implements OnRefreshLoadMoreListener, AdapterView.OnItemClickListener {
    private String trsUrl;
    /**
     * Next page to request; it advances only after a page arrives.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    private LoadingView loadingView;
    private VideoNewsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Arguments are required; a fragment created without them fails here with a
        // NullPointerException.
        trsUrl = getArguments().getString("trs_url");
    }

    @Override
    protected void initView(View view) {
        refreshLayout = findView(R.id.smart_refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new VideoNewsAdapter(currentActivity, getArguments().getString("title"));
        // The same key both fetches the stored read ids and goes to the adapter, so the marks it
        // loads and the list it shows stay under one key.
        int readKey = getArguments().getInt("list_type", -1);
        adapter.setReadIds(ReadRecordHelper.getReadIds(currentActivity, readKey), readKey);
        GridView gridView = findView(R.id.grid_view);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        loadingView = findView(R.id.loading_view);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                // The spinner shows again before the retry. After a failed first page, page is
                // still 1, so the retry asks for that same page.
                loadingView.startLoading();
                loadData();
            }
        });
    }

    @Override
    protected void afterViewInit() {
        loadData();
    }

    private void loadData() {
        // page is read when the call is made, so a change to it before the reply arrives does not
        // alter this request.
        CTMediaCloudRequest.getInstance().requestTrsList(trsUrl, page, 20, TrsNewsListEntity.class,
                new CmsSubscriber<TrsNewsListEntity>(currentActivity) {
                    @Override
                    public void onSuccess(TrsNewsListEntity entity) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Page 1 means a first load or a refresh, so the old items go before the
                        // new ones are added.
                        if (page == 1) {
                            adapter.clear();
                        }
                        // A null reply passes null on, not an empty list.
                        adapter.appendToList(entity == null ? null : entity.getList());
                        // The count is taken after appending, so an empty page 1 shows the empty
                        // view, but an empty later page keeps the earlier items on screen.
                        if (adapter.getCount() == 0) {
                            loadingView.loadEmpty();
                        } else {
                            loadingView.loadSuccess();
                        }
                        // page advances only here; after the first success it goes from 1 to 2, so
                        // the next load more asks for page 2.
                        page++;
                        // A null reply or nextpage false turns load more off until a refresh.
                        refreshLayout.setNoMoreData(entity == null || !entity.isNextpage());
                    }

                    @Override
                    public void onFailure(String error) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A failed later page keeps the items shown; the next load more asks again.
                        if (page == 1) {
                            loadingView.loadFailed();
                        }
                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting page first makes loadData ask for page 1, and on success it clears the grid.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is not changed here: it already points at the next page after the last success, or
        // still at a page whose load failed.
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid is redrawn after the item opens, so the row's changed read state shows at once.
        adapter.openNewsDetail(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
    }
}
