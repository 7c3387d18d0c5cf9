/*
 * initData settles the url and title, initView fills the title bar and wires the buttons, and
 * afterViewInit adds a LinkFragment holding the page. goBack and updateTitleState both read the
 * history of that fragment's WebView, and the back key and the left title button share goBack.
 * When no url is found linkFragment stays null, so each of them checks it before use.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.fragments.LinkFragment;
import com.drabetro.cloud.views.TitleView;
import com.xjmty.ichangji.R;

/**
 * A web page under the title bar. Extras: "url" and "title", else those of the "newItem" item;
 * "isShareVisi" (default true) shows the share button. Back steps through the page history, then
 * closes; the close button, shown while there is history, closes at once.
 */
public class LinkActivity extends BaseActivity implements LinkFragment.OnChangeViewListener {
    private String url;
    private String title;
    private boolean shareVisible;
    private LinkFragment linkFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // Defaults to true when the extra is missing.
        shareVisible = getIntent().getBooleanExtra("isShareVisi", true);
        NewItem item = (NewItem) getIntent().getSerializableExtra("newItem");
        if (item != null) {
            // Explicit extras win; the item only fills what is empty, e.g. an empty "url" extra
            // with an item takes the item's url.
            if (TextUtils.isEmpty(url)) url = item.getUrl();
            if (TextUtils.isEmpty(title)) title = item.getTitle();
        }
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.title_view);
        titleView.setTitle(title);
        findView(R.id.title_left).setOnClickListener(this);
        findView(R.id.close_text).setOnClickListener(this);
        // Share is wired only with a url, the same condition under which afterViewInit creates
        // linkFragment, which the share branch of onClick uses.
        if (shareVisible && !TextUtils.isEmpty(url)) {
            titleView.showShareButton();
            findView(R.id.title_right).setOnClickListener(this);
        }
    }

    @Override
    protected void afterViewInit() {
        // Without a url no page is added and linkFragment stays null; back then simply closes the
        // screen.
        if (TextUtils.isEmpty(url)) return;
        linkFragment = new LinkFragment();
        // Lets the fragment call back into this activity, such as updateTitleState, as its page
        // changes.
        linkFragment.setChangeViewByLink(this);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        linkFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.link_frame, linkFragment).commit();
    }

    /**
     * Returns false when there is no fragment, no WebView yet or no history, so the caller closes
     * instead; returns true after stepping back one page.
     */
    private boolean goBack() {
        if (linkFragment == null || linkFragment.getWebView() == null || !linkFragment.getWebView().canGoBack())
            return false;
        linkFragment.getWebView().goBack();
        // After the step back the close button is recomputed from the history that is left.
        updateTitleState();
        return true;
    }

    @Override
    public void updateTitleState() {
        boolean history = linkFragment != null && linkFragment.getWebView() != null && linkFragment.getWebView().canGoBack();
        findView(R.id.close_text).setVisibility(history ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left) {
            if (!goBack()) finishActi(this, 1);
        } else if (id == R.id.close_text) {
            finishActi(this, 1);
        } else if (id == R.id.title_right) {
            NewsDetailEntity entity = new NewsDetailEntity();
            entity.setTitle(title);
            entity.setShare_url(url);
            // The share uses the shown title, with the page url as share_url.
            linkFragment.share(entity);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when the WebView stepped back; otherwise the default
        // handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && goBack()) return true;
        return super.onKeyDown(keyCode, event);
    }
}
