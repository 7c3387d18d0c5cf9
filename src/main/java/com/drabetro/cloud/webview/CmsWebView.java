/*
 * A WebView with JavaScript and DOM storage on that, when created in an Activity, exposes a JsSdk
 * bridge named cmsJsSdk to page scripts. Each bridge method forwards to a JsSdkActions built with
 * the activity and a main-thread Handler, and JSON arguments are parsed with fastjson into
 * entities first. Replies reach the page when a message with what 200 comes to that Handler: its
 * obj is put into a call to jsSdkCallback and run through executeJs.
 */
package com.drabetro.cloud.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.PropertyEntity;
import com.drabetro.cloud.entities.PropertyFollowEntity;
import com.drabetro.cloud.jssdk.JsSdkActions;

/**
 * The app's web view: scripts on, and runs scripts sent by the app. In a screen, the page reaches
 * the JS SDK actions as window.cmsJsSdk; their replies come to the page's jsSdkCallback(reply).
 */
public class CmsWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public CmsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // The actions need an Activity; in any other context no bridge is added, so cmsJsSdk is
        // undefined in the page.
        if (context instanceof Activity) {
            // Bound to the main looper, where evaluateJavascript must be called.
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // The obj's text goes in unquoted: an obj of {"ok":1} runs
                    // jsSdkCallback({"ok":1}); messages with any other what are ignored.
                    if (msg.what == 200) executeJs("javascript:jsSdkCallback(" + msg.obj + ")");
                }
            };
            addJavascriptInterface(new JsSdk(new JsSdkActions((Activity) context, handler)), "cmsJsSdk");
        }
    }

    /**
     * The page's calls; entities come as JSON.
     */
    public class JsSdk {
        private final JsSdkActions actions;

        JsSdk(JsSdkActions actions) {
            this.actions = actions;
        }

        /**
         * The page calls these methods on a WebView background thread, not on the UI thread.
         */
        @JavascriptInterface
        public void makeCall(String number) { actions.makeCall(number); }
        @JavascriptInterface
        public void callPhone(String number) { actions.callPhoneWithPermission(number); }
        @JavascriptInterface
        public void openBluetooth() { actions.openBluetooth(); }
        @JavascriptInterface
        public void checkBluetoothLe() { actions.checkBluetoothLe(); }
        @JavascriptInterface
        public void voiceInput() { actions.requestVoiceInput(); }
        @JavascriptInterface
        public void pushPermission() { actions.checkPushPermission(); }
        /**
         * Besides the parsed entity, this web view itself is handed over, which no other call here
         * does.
         */
        @JavascriptInterface
        public void setFollowState(String json) { actions.setFollowState(CmsWebView.this, JSON.parseObject(json, PropertyFollowEntity.class)); }
        @JavascriptInterface
        public void openAppMenu(String title, String appid) { actions.openAppMenu(title, appid); }
        @JavascriptInterface
        public void openServerAppMenu(String title, String appid) { actions.openServerAppMenu(title, appid); }
        @JavascriptInterface
        public void openLinkPage(String title, String url, String appid) { actions.openLinkPage(title, url, appid); }
        @JavascriptInterface
        public void openLivePage(String contentId, String title, String siteId, String appid) { actions.openLivePage(contentId, title, siteId, appid); }
        @JavascriptInterface
        public void openNewsDetail(String json) { actions.openNewsDetail(JSON.parseObject(json, NewItem.class)); }
        @JavascriptInterface
        public void openNewsDetailBySite(String siteId, String contentId, String appid) { actions.openNewsDetailBySite(siteId, contentId, appid); }
        @JavascriptInterface
        public void openPropertyDetail(String json) { actions.openPropertyDetail(JSON.parseObject(json, PropertyEntity.class)); }
        @JavascriptInterface
        public void openStreamMenu(String title, int id, String appid) { actions.openStreamMenu(title, id, appid); }
        @JavascriptInterface
        public void openMenuPage(String name, String appid) { actions.openMenuPage(name, appid); }
    }

    /**
     * Runs the script in the page; a leading "javascript:" is dropped.
     */
    public void executeJs(String js) {
        // 11 is the length of "javascript:", so "javascript:f()" runs as "f()"; the result
        // callback is null, so the script's value is dropped.
        evaluateJavascript(js.startsWith("javascript:") ? js.substring(11) : js, null);
    }
}
