/*
 * Shows a paged, pull-to-refresh list of platform items loaded through requestOAHomePage and opens
 * a detail screen when an item is tapped. Every load goes through requestHomePage. Pull-down, the
 * failed-view retry and concern events first set page back to 1, while scrolling to the end
 * continues from the current page. Each successful reply appends its items and advances page. A
 * concern event gathers the account ids of the recommended block at list position 0, and they are
 * sent with the next request and cleared once it answers.
 */
package app.platform.attention.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.officialaccount.activity.PlatformNewsDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformItem;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.common.ConcernEvent;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.trs.ta.EventTracker;
import com.trs.ta.entity.TRSExtrasBuilder;
import com.xjmty.ichangji.R;
import com.zt.player.IjkVideoPlayerManager;

import app.platform.attention.adapter.PlatformAdapter;
import app.news.NewsReadHelper;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * The fragment is its own refresh listener and item click listener, so the callbacks below are
 * wired to the list in initView.
 */
public class PlatformFragment extends BaseFragment implements PullToRefreshBases.OnRefreshListener<RecyclerViewWithHeaderFooter>, BaseRecyclerViewAdapter.OnItemClickListener {

    private PullToRefreshRecyclerView recyclerRefresh;
    private RecyclerViewWithHeaderFooter recyclerView;
    private LoadingView loadingView;
    private PlatformAdapter adapter;
    private MenuChildEntity menuEntity;
    /**
     * Next page to request, starting at 1; appendResult increments it after each successful reply,
     * so after page 1 loads it holds 2.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Chooses between the full loading screen and a silent busy flag; set back to true when a
     * page-1 request fails so the retry shows the loading screen again.
     */
    private boolean firstLoad = true;
    private long lastRefreshTime;
    /**
     * Null until buildAccountIds runs, then empty except between a concern event and the reply to
     * the request it starts.
     */
    private String accountIds;
    private String pageSource;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xj_platform;
    }

    @Override
    protected void afterViewInit() {
        requestHomePage();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        menuEntity = (MenuChildEntity) getArguments().getSerializable("entity");
        //代表是从哪里打开的
        pageSource = getArguments().getString("pageSource");
        // Registers keyConcern as the handler for ConcernEvent; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this, "keyConcern", ConcernEvent.class);

        // trackPageEvent reads menuEntity, so it must run after the arguments are read above.
        trackPageEvent();
    }

    @Override
    protected void initView(View rootView) {
        loadingView = findView(R.id.loading_view);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                // A retry from the failure view starts again from the first page.
                page = 1;
                requestHomePage();
            }
        });

        recyclerRefresh = findView(R.id.public_platform);
        recyclerView = recyclerRefresh.getRefreshableView();
        // More pages load when the list is scrolled to its end rather than by a pull-up gesture,
        // and both paths arrive at onPullUpToRefresh.
        recyclerRefresh.setPullLoadEnabled(false);
        recyclerRefresh.setScrollLoadEnabled(true);
        recyclerRefresh.setOnRefreshListener(this);

        adapter = new PlatformAdapter(currentActivity, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {}

    @Override
    public void itemClick(int position, View view) {
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            // Rows whose custom view type is 6 or 7 do not respond to taps.
            if (adapter.getCustomViewType(position) == 6 || adapter.getCustomViewType(position) == 7) {
                return;
            }
            PlatformItem item = adapter.getList().get(position);
            // The flag is set on the item as well as on the view, so the read state survives the
            // row being redrawn.
            item.setIsReaded(1);
            NewsReadHelper.markViewRead(currentActivity, view, "PLATFORM" + item.getContentId());
            openDetail(item.getContentId());
        }
    }

    public void keyConcern(ConcernEvent event) {
        // Page 1 makes appendResult clear the list, so the reply replaces it instead of being
        // added below it.
        page = 1;
        buildAccountIds();
        requestHomePage();
    }

    private void buildAccountIds() {
        accountIds = "";
        // The ids of the recommended block at index 0 are joined with commas, e.g. 3, 8, 12 gives
        // "3,8,12"; with no such block none are sent.
        if (adapter.getList() == null || adapter.getList().isEmpty()) return;
        PlatformItem mPlatformItem = adapter.getList().get(0);
        List<PlatformDetailEntity> mPlatformDetailEntities = mPlatformItem.getFirst_recommend();
        if (mPlatformDetailEntities == null) return;
        for (int i = 0; i < mPlatformDetailEntities.size(); i++) {
            // The last id is added without a trailing comma.
            if (i == mPlatformDetailEntities.size() - 1) {
                accountIds += mPlatformDetailEntities.get(i).getAccountId();
            } else {
                accountIds += mPlatformDetailEntities.get(i).getAccountId() + ",";
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        page = 1;
        requestHomePage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        // page is not reset, so this asks for the page that appendResult last advanced to.
        requestHomePage();
    }

    private void saveRefreshTime() {
        String time = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
        // Stored in seconds under a fixed key, while the label shown uses the formatted current
        // time.
        lastRefreshTime = System.currentTimeMillis() / 1000;
        XmlUtils.getInstance(currentActivity).saveKey("XJ_PLATFORM_FRAGMENT", lastRefreshTime);
        recyclerRefresh.setLastUpdatedLabel(time);
    }

    private void openDetail(String contentId) {
        Intent intent = new Intent(currentActivity, PlatformNewsDetailActivity.class);
        intent.putExtra("contentid", contentId);
        intent.putExtra("pageSource", pageSource);
        startActivity(intent);
        AnimationUtil.setActivityAnimation(currentActivity, 0);
    }

    private void trackPageEvent() {
        TRSExtrasBuilder builder = new TRSExtrasBuilder()
                .eventName(currentActivity.getString(R.string.shi_liu_hao))
                .pageType(currentActivity.getString(R.string.shi_liu_hao))
                .objectType("C90").classifyID(menuEntity == null ? "" : menuEntity.getMenuid() + "")
                .classifyName(menuEntity == null ? "" : menuEntity.getName());
        EventTracker.getInstance().onEvent("A0010", builder.build());
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        IjkVideoPlayerManager.getInstance().onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 取数据
     */
    public void requestHomePage() {
        // While a request is in flight any further call returns at once, so only one request runs
        // at a time.
        if (loadingView.isLoading()) {
            return;
        }
        // Only the first load shows the full loading screen; later loads just set the busy flag,
        // so the list stays visible.
        if (firstLoad) {
            loadingView.startLoading();
        } else {
            loadingView.setIsLoading(true);
        }
        // A refresh dropped meanwhile has set page to 1; the reply is for the page asked for.
        final int requestedPage = page;
        CTMediaCloudRequest.getInstance().requestOAHomePage(AccountUtils.getMemberId(currentActivity), accountIds, page, pageSize, PlatformEntity.class, new CmsSubscriber<PlatformEntity>(currentActivity) {
            @Override
            public void onSuccess(PlatformEntity data) {
                // page is restored to the value the request was sent with before appendResult uses
                // it.
                page = requestedPage;
                //刷新时间
                finishRefresh(true);
                firstLoad = false;
                // 获取结果后清空accountIds
                accountIds = "";
                loadingView.stopLoading();
                appendResult(data);
            }

            @Override
            public void onFailure(String message) {
                page = requestedPage;
                finishRefresh(false);
                // A failed first page shows the failure view with its retry, while a failed later
                // page only ends loading and keeps the list already shown.
                if (page == 1) {
                    firstLoad = true;
                    loadingView.loadFailed();
                } else {
                    firstLoad = false;
                    // 获取结果后清空accountIds
                    accountIds = "";
                    loadingView.stopLoading();
                }
            }
        });
    }

    private void finishRefresh(boolean isSuccess) {
        // Both are completed because either gesture may be the one in progress.
        recyclerRefresh.onPullDownRefreshComplete();
        recyclerRefresh.onPullUpRefreshComplete();
        if (isSuccess) {
            saveRefreshTime();
        }
    }

    private void appendResult(PlatformEntity data) {
        if (data == null) {
            return;
        }
        //拿到推荐我关注的数据,缀在下面
        if (data.getFirst_recommend() != null && data.getFirst_recommend().size() > 0) {
            PlatformItem item = new PlatformItem();
            // The recommendations travel as one extra item with content type -117 placed at the
            // end of this page's data, and next page is turned off so nothing loads after that
            // block.
            item.setContent_type(-117);
            data.getList().setNextpage(false);
            item.setFirst_recommend(data.getFirst_recommend());
            data.getList().getData().add(item);
        }

        // On the first page the old rows are cleared just before the new ones are added, so the
        // list is never left empty while waiting for the reply.
        if (page == 1) {
            adapter.clear();
        }

        adapter.appendToList(data.getList().getData());
        page++;
        // Stops scroll loading once the server reports no next page.
        recyclerRefresh.setHasMoreData(data.getList().isNextpage());
    }


    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
        // Showing the tab again starts a pull refresh, so its contents are reloaded each time the
        // tab is selected.
        recyclerRefresh.doPullRefreshing(true, 500);
    }


    @Override
    public void onTabPauseFragment() {
        super.onTabPauseFragment();
        // Video playback is paused when the tab is left, as it is in onFragmentPause.
        IjkVideoPlayerManager.getInstance().onPause();
    }
}
