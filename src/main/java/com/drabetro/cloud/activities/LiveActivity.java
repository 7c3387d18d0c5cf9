/*
 * Shows a paged list of live items in a RecyclerView that supports pull-to-refresh and load-more.
 * With no fromTo extra it calls liveList. With fromTo "RongMei" it calls
 * requestRongMeiOrLanYueHomeList for the menu_id extra, and any other fromTo value sends no
 * request. The page field is the cursor shared by every path: a refresh resets it to 1, and each
 * non-empty successful load shows its items and then increments it. Page 1 replaces the adapter's
 * data while later pages append to it, and tapping an item opens its news detail.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.cloud.adapters.NewLiveAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.LiveListEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.RongMeiEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xjmty.ichangji.R;

import java.util.List;

/**
 * desc:直播列表
 */
public class LiveActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private NewLiveAdapter adapter;
    private LoadingView loadingView;
    /**
     * Holds the next page to request, starting at 1. After the first successful page it is 2, so
     * load-more asks for items 21–40.
     */
    private int page = 1;
    private int pageSize = 20;
    private String listId;
    private String title;
    /**
     * Until a response succeeds, each load shows the full loading view. After that, only the
     * loading flag is set, so the items already shown stay visible.
     */
    private boolean firstLoad = true;
    private String fromTo;
    private int menuId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }


    @Override
    protected void afterViewInit() {
        loadData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        listId = getIntent().getStringExtra("listId");
        title = getIntent().getStringExtra("title");
        fromTo = getIntent().getStringExtra("fromTo");
        menuId = getIntent().getIntExtra("menu_id", 0);
    }

    @Override
    protected void initView() {
        TitleView title_view = findView(R.id.title_view);
        if (TextUtils.isEmpty(title)) {
            title_view.setTitle(R.string.live);
        } else {
            title_view.setTitle(title);
        }
        refreshLayout = findView(R.id.smart_refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NewLiveAdapter(R.layout.item_rong_mei);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
        recyclerView.setAdapter(adapter);
        loadingView = findView(R.id.loading_view);
        loadingView.startLoading();
        // Failures never advance page, so a retry asks for the same page again.
        loadingView.setFailedClickListener(() -> reloadData());
    }

    private void reloadData() {
        loadData();
    }

    /**
     * Only a failure on the first page shows the failure view. On later pages the load-more
     * indicator just stops and the existing items stay.
     */
    private void onLoadFailed() {
        finishedLoadData();
        if (page == 1)
            loadingView.loadFailed();
    }

    private void onLiveListLoaded(LiveListEntity result) {
        finishedLoadData();
        // Callers reach this only with a non-empty list, so the no-data branch applies to page 1
        // alone.
        if (page == 1 && (result == null || result.getLists() == null || result.getLists().size() == 0)) {
            loadingView.loadNoData();
            return;
        }
        loadingView.loadSuccess();
        // Page 1 replaces the list, for example after a refresh, while later pages are appended
        // below the current items.
        if (page == 1) adapter.setList(result.getLists()); else adapter.addData(result.getLists());
        // When the server reports no next page, further load-more is switched off.
        if (!result.isNextpage()) {
            refreshLayout.setNoMoreData(true);
        }
        // Incremented only after the data has been shown, so page always names the next page not
        // yet loaded.
        page++;
    }

    /**
     * Does the same job as onLiveListLoaded for the RongMei response, whose next-page flag and
     * NewItem list arrive separately.
     */
    private void onListLoaded(boolean isNextpage, List<NewItem> lists) {
        finishedLoadData();
        if (page == 1 && (lists == null || lists.size() == 0)) {
            loadingView.loadNoData();
            return;
        }
        loadingView.loadSuccess();
        if (page == 1) adapter.setList(lists); else adapter.addData(lists);
        if (!isNextpage) {
            refreshLayout.setNoMoreData(true);
        }
        page++;
    }

    /**
     * Both are finished because either a refresh or a load-more may have started this request.
     */
    private void finishedLoadData() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    private void loadData() {
        if (firstLoad) {
            loadingView.startLoading();
        } else {
            loadingView.setIsLoading(true);
        }
        if (TextUtils.isEmpty(fromTo)) {
            CTMediaCloudRequest.getInstance().liveList(page, pageSize, LiveListEntity.class, new CmsSubscriber<LiveListEntity>(this) {
                @Override
                public void onSuccess(LiveListEntity result) {
                    finishedLoadData();
                    firstLoad = false;
                    // An empty later page returns without advancing page or changing the list,
                    // while an empty first page shows the no-data view.
                    if (result == null || result.getLists() == null || result.getLists().size() == 0) {
                        if (page == 1)
                            loadingView.loadNoData();
                        return;
                    }
                    onLiveListLoaded(result);
                }

                @Override
                public void onFailure(String error) {
                    onLoadFailed();
                }
            });
        } else {
            if ("RongMei".equals(fromTo)) {
                CTMediaCloudRequest.getInstance().requestRongMeiOrLanYueHomeList(menuId, page,
                        pageSize, RongMeiEntity.class,
                        new CmsSubscriber<RongMeiEntity>(this) {
                            @Override
                            public void onSuccess(RongMeiEntity result) {
                                finishedLoadData();
                                firstLoad = false;
                                if (result == null || result.getList() == null || result.getList().getLists() == null || result.getList().getLists().size() == 0) {
                                    if (page == 1)
                                        loadingView.loadNoData();
                                    return;
                                }
                                if (result.getList() != null && result.getList().getLists() != null && result.getList().getLists().size() > 0)
                                    onListLoaded(result.getList().isNextpage(), result.getList().getLists());
                            }

                            @Override
                            public void onFailure(String message) {
                                onLoadFailed();
                            }
                        });
            }
        }

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * item 被点击
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the activity's own adapter field rather than the adapter passed
        // in.
        NewItem newItem = this.adapter.getItem(position);
        ActivityUtils.startNewsDetailActivity(activity, new Intent(), new Bundle(), newItem, true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response replace the list instead of appending to it.
        page = 1;
        loadData();
    }


}
