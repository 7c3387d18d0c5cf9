package com.drabetro.cloud.fragments;

import android.text.TextUtils;

/**
 * The store page of the "storeLink" argument in a web view.
 */
public class MallWebFragment extends LinkFragment {

    @Override
    protected void afterViewInit() {
        String link = getArguments() == null ? null : getArguments().getString("storeLink");
        if (!TextUtils.isEmpty(link)) getWebView().loadUrl(link);
    }

    /**
     * Steps back in the page history; false when there is none.
     */
    public boolean handleBack() {
        if (getWebView() == null || !getWebView().canGoBack()) return false;
        getWebView().goBack();
        return true;
    }
}
