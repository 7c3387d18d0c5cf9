/*
 * Shows a pageable list of platform accounts for an area, fetched for the current member and shown
 * through UnsubscribedPlatformAdapter. Pull to refresh, the failed-view retry and tab resume all
 * reset to the first page, while load-more asks for the next page. The page counter advances only
 * after a non-empty page arrives, and page 1 replaces the list while later pages append to it.
 * Tapping a row opens the account's detail screen unless the account is marked as blacklisted.
 */
package app.platform.attention.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.platform.attention.adapter.UnsubscribedPlatformAdapter;

import com.drabetro.cloud.adapters.BaseRecyclerViewAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.officialaccount.activity.PublicPlatformDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformListEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xjmty.ichangji.R;

public class AttentionFragment extends BaseFragment implements BaseRecyclerViewAdapter.OnItemClickListener, OnRefreshLoadMoreListener {
    /**
     * Read from the "area_id" argument and stays null when the fragment has no arguments.
     */
    private String areaId;
    private UnsubscribedPlatformAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private LoadingView loadingView;
    /**
     * Next page to request, starting at 1; with 15 rows per page, a successful first load sets it
     * to 2, so load-more then fetches rows 16 to 30.
     */
    private int page = 1;
    private int pageSize = 15;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null)
            areaId = getArguments().getString("area_id");
    }

    @Override
    protected void afterViewInit() {
        // First fetch once the views exist; loadData needs loadingView to be set and does nothing
        // otherwise.
        loadData();
    }



    @Override
    protected void initView(View parentView) {

        refreshLayout = findView(R.id.smart_refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Only over-scroll bounce is turned off; refresh and load-more stay handled through the
        // listener set just above.
        refreshLayout.setEnableOverScrollBounce(false);
        RecyclerView recyclerView = findView(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(currentActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // This fragment is both the adapter's row-click listener and the refresh layout's
        // listener.
        adapter = new UnsubscribedPlatformAdapter(currentActivity, this);
        recyclerView.setAdapter(adapter);
        loadingView = findView(R.id.loading_view);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {

            @Override
            public void onFailedClick() {
                // Retry starts again from the first page so the reply replaces the list.
                page = 1;
                loadData();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // A blacklist flag of 1 shows a toast and does not navigate.
        if (adapter.getList().get(position).getIsblack() == 1) {
            ToastUtils.show(currentActivity, currentActivity.getResources().getString(R.string.platform_isblack));
        } else {
            Intent intent = new Intent(currentActivity, PublicPlatformDetailActivity.class);
            // The detail screen receives the account id under the "accountid" extra.
            intent.putExtra("accountid", adapter.getList().get(position).getAccountId());
            startActivity(intent);
            AnimationUtil.setActivityAnimation(currentActivity, 0);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    private void finishRefreshing() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void loadData() {
        // A new request is sent only when the loading view is not already loading, so a refresh or
        // load-more during a pending request is dropped.
        if (loadingView != null && !loadingView.isLoading()) {
            loadingView.setIsLoading(true);
            CTMediaCloudRequest.getInstance().requestOASubscribeList(AccountUtils.getMemberId(currentActivity),
                    page, pageSize, areaId, "0", "", PlatformListEntity.class,
                    new CmsSubscriber<PlatformListEntity>(currentActivity) {
                        @Override
                        public void onSuccess(PlatformListEntity allListEntity) {
                            finishRefreshing();
                            // Empty or missing data ends the load without advancing the page; only
                            // on page 1 is the empty view shown.
                            if (allListEntity == null || allListEntity.getData() == null || allListEntity.getData().size() == 0) {
                                if (page == 1) {
                                    loadingView.loadEmpty();
                                }
                                return;
                            }
                            loadingView.loadSuccess();
                            if (page == 1) {
                                // A first-page reply replaces the rows; later pages are appended.
                                adapter.clear();
                            }
                            adapter.appendToList(allListEntity.getData());
                            page++;
                            // Load-more is disabled when the server reports no next page.
                            refreshLayout.setNoMoreData(!allListEntity.isNextpage());
                        }

                        @Override
                        public void onFailure(String error) {
                            finishRefreshing();
                            // Failures past page 1 keep the rows already shown and only stop the
                            // spinners.
                            if (page == 1) {
                                loadingView.loadFailed();
                            }
                        }
                    });
        }

    }


    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
        // refreshLayout is null until initView has run; autoRefresh leads to onRefresh, which
        // reloads from page 1.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }


}
