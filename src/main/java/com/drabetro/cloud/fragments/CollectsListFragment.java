/*
 * Pages through one kind of the member's collections, ten items a request, using the member id
 * from AccountUtils. initView picks the adapter and layout from type once. loadData is the only
 * path to the server: the first load, pull-to-refresh, load-more and the retry tap on the loading
 * view all go through it. These paths share the page counter, which refresh resets to 1 and each
 * successful reply advances, so page 1 replaces the list and later pages append to it.
 */
package com.drabetro.cloud.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.activities.LeaderDetailsActivity;
import com.drabetro.cloud.adapters.CollectsLeaderAdapter;
import com.drabetro.cloud.adapters.CollectsVideoAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.ListVideoEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xjmty.ichangji.R;

/**
 * The member's collections of one kind (0 content, 1 video, 2 leader), paged. Videos show as
 * tiles three to a row, content and leaders as rows; a leader opens its leader page, the others
 * their detail.
 */
public class CollectsListFragment extends BaseFragment implements OnRefreshLoadMoreListener, OnItemClickListener {
    /**
     * Read from the "type" argument. It picks the adapter in initView, is sent with every request
     * and picks the click target.
     */
    private int type;
    /**
     * Next page to request; it advances only after a page arrives.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    private LoadingView loadingView;
    private BaseQuickAdapter<NewItem, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collects_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        type = getArguments().getInt("type");
    }

    @Override
    protected void initView(View view) {
        refreshLayout = findView(R.id.smart_refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        RecyclerView recyclerView = findView(R.id.recycler_view);
        // Only type 1 gets the video tiles. Types 0 and 2 share the leader row adapter and a
        // single-column list.
        if (type == 1) {
            adapter = new CollectsVideoAdapter(R.layout.item_collects_video);
            recyclerView.setLayoutManager(new GridLayoutManager(currentActivity, 3));
        } else {
            adapter = new CollectsLeaderAdapter(R.layout.item_collects_leader);
            recyclerView.setLayoutManager(new LinearLayoutManager(currentActivity));
        }
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        loadingView = findView(R.id.loading_view);
        // The retry reuses the current page, which a failure leaves unchanged, so the same page is
        // asked for again.
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                loadingView.startLoading();
                loadData();
            }
        });
    }

    @Override
    protected void afterViewInit() {
        // The first load runs once the views exist, with page still 1.
        loadData();
    }

    private void loadData() {
        // Both spinners are ended on every reply, success or failure, so neither a refresh nor a
        // load-more stays stuck.
        CTMediaCloudRequest.getInstance().requestCollects(AccountUtils.getMemberId(currentActivity), type, page, 10,
                ListVideoEntity.class, new CmsSubscriber<ListVideoEntity>(currentActivity) {
                    @Override
                    public void onSuccess(ListVideoEntity entity) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Page 1 replaces the whole list, which is how pull-to-refresh drops stale
                        // rows. A null entity on page 1 leaves the list empty.
                        if (page == 1) {
                            adapter.setList(entity == null ? null : entity.getLists());
                        } else if (entity != null && entity.getLists() != null) {
                            adapter.addData(entity.getLists());
                        }
                        // Checked on all of the adapter's data, not on the reply, so an empty
                        // later page still shows the rows already loaded.
                        if (adapter.getData().isEmpty()) {
                            loadingView.loadEmpty();
                        } else {
                            loadingView.loadSuccess();
                        }
                        // Advanced only here, on success. For example, after page 1 arrives page
                        // becomes 2, and the next load-more asks for page 2.
                        page++;
                        // A null reply or nextpage false turns off further load-more until a
                        // refresh.
                        refreshLayout.setNoMoreData(entity == null || !entity.isNextpage());
                    }

                    @Override
                    public void onFailure(String error) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A failed later page keeps the rows shown; the next load more asks again.
                        if (page == 1) {
                            // The failed view's tap retries through the listener set in initView.
                            loadingView.loadFailed();
                        }
                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset before loading, so the reply is handled as page 1 and replaces the list.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the page left by the last success, so a failed load-more is asked for again with
        // the same page number.
        loadData();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        // Type 2 opens the leader page with the tapped item as the "newItem" extra. Every other
        // type hands the whole list and the position to ActivityUtils.
        if (type == 2) {
            Intent intent = new Intent(currentActivity, LeaderDetailsActivity.class);
            intent.putExtra("newItem", adapter.getItem(position));
            startActivity(intent);
        } else {
            ActivityUtils.startNewsDetailActivity(currentActivity, position, adapter.getData());
        }
    }

    @Override
    public void onClick(View v) {
    }
}
