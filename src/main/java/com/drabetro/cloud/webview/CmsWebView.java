package com.drabetro.cloud.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's web view: scripts on, and runs scripts sent by the app.
 */
public class CmsWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public CmsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    /**
     * Runs the script in the page; a leading "javascript:" is dropped.
     */
    public void executeJs(String js) {
        evaluateJavascript(js.startsWith("javascript:") ? js.substring(11) : js, null);
    }
}
