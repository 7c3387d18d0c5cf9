package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.helper.ShareDialogHelper;
import com.drabetro.cloud.webview.CmsWebView;
import com.xjmty.ichangji.R;

/**
 * Shows the web page of the "url" argument. Links open inside it; the host hears of each change of
 * the page history, to show or hide its close button.
 */
public class LinkFragment extends BaseFragment {
    private CmsWebView webView;
    private OnChangeViewListener changeViewListener;

    public interface OnChangeViewListener {
        void updateTitleState();
    }

    public void setChangeViewByLink(OnChangeViewListener listener) {
        changeViewListener = listener;
    }

    public CmsWebView getWebView() {
        return webView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_link;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View view) {
        webView = findView(R.id.web_view);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (changeViewListener != null) changeViewListener.updateTitleState();
            }
        });
    }

    @Override
    protected void afterViewInit() {
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
    }

    /**
     * Offers the entity to the share platforms (the share chooser).
     */
    public void share(NewsDetailEntity entity) {
        ShareDialogHelper.showShareDialog(currentActivity, entity, null);
    }

    /**
     * Empties the web view: the page stops and its history is dropped.
     */
    public void reloadWebView() {
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.clearHistory();
    }

    @Override
    public void onClick(View v) {
    }
}
