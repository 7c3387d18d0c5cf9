/*
 * Shows one leader's collection of reports as a web page, using the NewItem passed in the intent.
 * initData reads that item and finishes the screen when it or its content id is missing. initView
 * wires up the title bar and the loading view, and afterViewInit then requests the special list
 * data. A non-empty result makes showSpecialEntity host a LinkFragment for the entity's link and
 * build a share entity from the same data, falling back to NewItem fields where the entity's are
 * empty. The back button and the back key step back through the fragment's WebView history before
 * they finish the screen.
 */
package com.drabetro.cloud.activities;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.SpecialItemListEntity;
import com.drabetro.cloud.fragments.LinkFragment;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.xjmty.ichangji.R;

public class LeaderDetailsActivity extends BaseFragmentActivity implements LinkFragment.OnChangeViewListener {
    private TextView titleMiddle;
    private String memberId;
    private NewItem newItem = null;
    private LinkFragment linkFragment;
    private LoadingView loadingView;
    private String title;
    private int appid;
    private TextView rightText, closeText;
    private boolean isRequesting;
    private OpenCmsClient client;
    private NewsDetailEntity shareEntity;

    /**
     * Returns true only when both the top area and the list are absent, and a null entity counts
     * as empty for both. So an entity with a non-null top area and an empty list is not empty:
     * topIsEmpty is false, and the result is false.
     */
    private boolean isEmptyEntity(SpecialItemListEntity entity) {
        boolean topIsEmpty = (entity == null || entity.getToparea() == null);
        boolean listIsEmpty = (entity == null || entity.getList() == null || entity.getList().size() == 0);
        return topIsEmpty && listIsEmpty;
    }

    /**
     * 显示链接fragment
     */
    private void showLinkFragment(String title, String link) {
        // Needs a non-null newItem, since its site id, app id, page source and poster id are all
        // read. replace() swaps out whatever fragment is already in link_frame rather than
        // stacking a second one.
        loadingView.loadSuccess();
        setTitle(title);
        linkFragment = new LinkFragment();
        // Registers this activity as the fragment's OnChangeViewListener, which is the interface
        // that declares updateTitleState.
        linkFragment.setChangeViewByLink(this);
        Bundle bundle = new Bundle();
        bundle.putString("url", link);
        bundle.putString("siteid", newItem.getSiteid());
        bundle.putInt("appid", newItem.getAppid());
        bundle.putSerializable("newItem", newItem);
        bundle.putString("pageSource", newItem.getPageSource());
        linkFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.link_frame, linkFragment).commit();
        // A poster is requested only for a non-zero poster id.
        if (newItem.getPoster_id() != 0) {
            ActivityUtils.getPoster(this, newItem.getPoster_id(), false);
        }
    }

    private void loadData() {
        client = CTMediaCloudRequest.getInstance().requestSpecialListData(newItem.getTrsurl(), newItem.getContentid(), newItem.getSiteid(), SpecialItemListEntity.class, new CmsSubscriber<SpecialItemListEntity>(this) {
            @Override
            public void onSuccess(SpecialItemListEntity entity) {
                if (isEmptyEntity(entity)) {
                    loadingView.loadNoData();
                } else {
                    loadingView.loadSuccess();
                    showSpecialEntity(entity, true);
                }
            }

            @Override
            public void onFailure(String error) {
                loadingView.loadNoData();
                // When the item was opened from a shared URL, a failed request closes the screen
                // instead of leaving the no-data view showing.
                if(newItem!=null&&newItem.isShareopenUrl){
                    finishActi(LeaderDetailsActivity.this, 1);
                }
            }
        });
    }

    private void fillShareEntity(String contentid, String title, String link, String desc, String thumb) {
        shareEntity = new NewsDetailEntity();
        // An empty entity title falls back to the leader's name followed by "报道集".
        shareEntity.setTitle(TextUtils.isEmpty(title) ? newItem.getLeaderName() + "报道集" : title);
        shareEntity.setContentid(contentid);
        // The share URL is the entity link followed by "?trsurl=" and newItem's trsurl value.
        shareEntity.setShare_url(link + "?trsurl=" + newItem.getTrsurl());
        shareEntity.setSummary(TextUtils.isEmpty(desc) ? newItem.getContent() : desc);
        // An empty thumb makes the leader image serve as both the share image and the thumbnail.
        shareEntity.setShare_image(TextUtils.isEmpty(thumb) ? newItem.getLeaderImg() : thumb);
        shareEntity.setThumb(TextUtils.isEmpty(thumb) ? newItem.getLeaderImg() : thumb);
    }

    private void showSpecialEntity(SpecialItemListEntity entity, boolean isFirst) {
        if (isEmptyEntity(entity)) return;
        showLinkFragment(entity.getTitle(), entity.getLink());
        fillShareEntity(entity.getContentid(), entity.getTitle(), entity.getLink(), entity.getDesc(), entity.getThumb());
    }

    @Override
    public void updateTitleState() {
        // When the web page has history to go back to, the close text is shown and the title is
        // narrowed to 8 ems to leave room for it. Otherwise the title gets 12 ems.
        if (linkFragment != null && linkFragment.getWebView() != null && linkFragment.getWebView().canGoBack()) {
            closeText.setVisibility(View.VISIBLE);
            titleMiddle.setEms(8);
        } else {
            closeText.setVisibility(View.GONE);
            titleMiddle.setEms(12);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_leader_details;
    }

    @Override
    protected void afterViewInit() {
        // A screen already finishing in initData sends no request.
        if (!isFinishing()) loadData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        memberId = AccountUtils.getMemberId(this);
        newItem = (NewItem) getIntent().getSerializableExtra("newItem");
        // finishActi does not return early, so initData goes on running, and newItem is checked
        // for null again below.
        if (newItem == null || TextUtils.isEmpty(newItem.getContentid()) || StringUtils.isEmpty(newItem.getContentid()))
            finishActi(this, 1);
        if (newItem != null && !StringUtils.isEmpty(newItem.getTitle())) {
            title = newItem.getTitle();
            // appid is assigned only when the item has a non-empty title.
            appid = newItem.getAppid();
        } else {
            title = "";
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void initView() {
        TitleView title_view = findView(R.id.title_view);
        title_view.setTitle("");
        title_view.showBackButton();
        findView(R.id.title_left).setOnClickListener(this);
        titleMiddle = findView(R.id.title_middle);
        closeText = findView(R.id.close_text);
        closeText.setVisibility(View.GONE);
        closeText.setOnClickListener(this);
        title_view.showShareButton();
        rightText = findView(R.id.title_right);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);
        loadingView = findView(R.id.loading_view);
        loadingView.setOnTouchListener(this);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                // A retry is sent only when no request is flagged in flight, the content id is not
                // "0" and the app id is not 8.
                if (!isRequesting && !newItem.getContentid().equals("0") && newItem.getAppid() != 8) {
                    loadData();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_text:
                finishActi(this, 1);
                break;
            case R.id.title_left:
                // The back arrow first steps back in the web history. The screen finishes only
                // when there is no history, or no fragment or WebView yet.
                if (linkFragment != null && linkFragment.getWebView() != null
                        && linkFragment.getWebView().canGoBack()) {
                    linkFragment.getWebView().goBack();
                } else
                    finishActi(this, 1);
                break;
            case R.id.title_right:
                // Sharing does nothing until a successful load has created both the fragment and
                // shareEntity.
                if (linkFragment != null&&shareEntity!=null) {
                    linkFragment.share(shareEntity);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (linkFragment != null && linkFragment.getWebView() != null) {
            linkFragment.reloadWebView();
        }
        // Cancels the special-list request whose handle was stored in client by loadData.
        cancelApiRequest(client);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, going back in the WebView consumes the event by returning true. Any
        // other case falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && linkFragment != null
                && linkFragment.getWebView() != null) {
            if (linkFragment.getWebView().canGoBack()) {
                linkFragment.getWebView().goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
