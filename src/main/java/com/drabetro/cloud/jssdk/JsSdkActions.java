/*
 * Carries out native actions that a hosted web page asks for: dialing, Bluetooth, microphone and
 * push permission checks, following a property, and opening app screens. Permission and device
 * checks reply by putting a method name and a JsSdkPermissionEntity into a JsSdkEntity, turning it
 * into JSON and posting it to the handler given at construction, always with message code 200.
 * Navigation methods build a MenuEntity or NewItem, attach it to an Intent and start the target
 * screen from the stored activity. Most of them then make a transition call.
 */
package com.drabetro.cloud.jssdk;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.drabetro.cloud.activities.DetailLiveActivity;
import com.drabetro.cloud.activities.DetailPropertyActivity;
import com.drabetro.cloud.activities.FindNewsContainersActivity;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.activities.ServerActivity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.JsSdkEntity;
import com.drabetro.cloud.entities.JsSdkPermissionEntity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.entities.PropertyEntity;
import com.drabetro.cloud.entities.PropertyFollowEntity;
import com.drabetro.cloud.helper.NewsListHolder;
import com.drabetro.cloud.helper.PropertyFollowHelper;
import com.drabetro.cloud.webview.CmsWebView;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.xjmty.ichangji.R;

import lib.app.core.util.PushUtils;

import java.util.ArrayList;
import java.util.List;

public class JsSdkActions {

    /**
     * Starts screens, checks and requests permissions, and resolves string resources.
     */
    private Activity activity;
    /**
     * Receives every JSON reply built by postFailure and postStatus.
     */
    private Handler handler;

    public JsSdkActions(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * Sends a reply with status false and an error text under the given method name. If JSON
     * creation throws, the stack trace is printed and no message is sent, so the page gets no
     * reply for that call.
     */
    private void postFailure(String method, String error) {
        JsSdkEntity<JsSdkPermissionEntity> entity = new JsSdkEntity<>();
        entity.setMethod(method);
        JsSdkPermissionEntity response = new JsSdkPermissionEntity();
        response.setStatus(false);
        response.setError(error);
        entity.setData(response);
        try {
            String data = FastJsonTools.createJsonString(entity);
            Message message = handler.obtainMessage();
            message.what = 200;
            message.obj = data;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same reply shape as postFailure, but with only the status flag and no error text.
     * It is used both for success and for permission-missing reports.
     */
    private void postStatus(String method, boolean status) {
        JsSdkEntity<JsSdkPermissionEntity> entity = new JsSdkEntity<>();
        entity.setMethod(method);
        JsSdkPermissionEntity response = new JsSdkPermissionEntity();
        response.setStatus(status);
        entity.setData(response);
        try {
            String data = FastJsonTools.createJsonString(entity);
            Message message = handler.obtainMessage();
            message.what = 200;
            message.obj = data;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the dialer with the number filled in, for example 123 becomes tel:123. A true status
     * is posted only after startActivity returns. Any exception, such as no activity handling the
     * intent, is posted as a callPhone failure instead.
     */
    public void makeCall(String number) {
        try {
            Uri uri = Uri.parse("tel:" + number);
            Intent call = new Intent(Intent.ACTION_DIAL, uri);
            activity.startActivity(call);
            postStatus("callPhone", true);// 调用有通话权限
        } catch (Exception e) {
            postFailure("callPhone", "无法拨打电话！");// 未授予权限，无法拨打
        }
    }

    public void openBluetooth() {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means the device has no Bluetooth, so the page gets a failure and nothing
        // else is tried.
        if (defaultAdapter == null) {
            postFailure("openBluetooth", activity.getString(R.string.no_bluetooth));
            return;
        }
        boolean enabled = defaultAdapter.isEnabled();
        // The posted status is the state before enable() is called. A page that asks while
        // Bluetooth is off sees false even if the enable request then goes ahead.
        postStatus("openBluetooth", enabled);
        if (!enabled) {
            defaultAdapter.enable();
        }
    }

    /**
     * Flips a property's follow state and updates the page through JavaScript once the helper
     * reports the outcome. A null web view or entity is ignored with no reply.
     */
    public void setFollowState(final CmsWebView webView, PropertyFollowEntity entity) {
        if (webView == null || entity == null) {
            return;
        }
        boolean followStatus = entity.memberFollowProperty;
        // Sends the opposite of the current state: an entity already followed (true) sends
        // cancelFollow, otherwise it sends follow.
        String action = followStatus ? "cancelFollow" : "follow";
        PropertyFollowHelper.changeFollowState(activity, action, entity.propertyid, followStatus, new PropertyFollowHelper.FollowCallback() {
            @Override
            public void onFollowResult(boolean isFollow) {
                // Picks the page function from the result passed to the callback, not from the
                // action that was sent.
                if (isFollow) {
                    webView.executeJs("javascript:setFollowed()");
                } else {
                    webView.executeJs("javascript:setUnattended()");
                }
            }
        });
    }

    /**
     * Reports microphone permission under voiceInput. A BaseFragmentActivity checks through its
     * own checkPerms, and that result is posted as is. Other activities are checked directly.
     */
    public void requestVoiceInput() {
        if (activity instanceof BaseFragmentActivity) {
            postStatus("voiceInput", ((BaseFragmentActivity) activity).checkPerms(new String[]{Manifest.permission.RECORD_AUDIO}));
        } else {
            int checkPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
            // Posts the status before any request, so false means the permission was missing at
            // call time. The outcome of the system dialog arrives later in the activity's
            // permission callback with request code 100, not through this class.
            postStatus("voiceInput", checkPermission == PackageManager.PERMISSION_GRANTED);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 100);
            }
        }
    }

    /**
     * Requires the Bluetooth LE system feature before delegating to openBluetooth. A missing
     * feature is reported under the openBluetooth method name, the same as a missing adapter, so
     * the page sees one reply name for both checks.
     */
    public void checkBluetoothLe() {
        if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            postFailure("openBluetooth", activity.getString(R.string.no_bluetooth));
            return;
        }
        openBluetooth();
    }

    /**
     * Dials only when CALL_PHONE is held. On the BaseFragmentActivity path a false checkPerms
     * result means this method posts nothing itself. On the other path a missing permission posts
     * false under callPhone and asks the system with request code 100. The number is not kept, so
     * dialing needs a new call after the user grants the permission.
     */
    public void callPhoneWithPermission(String number) {
        if (activity instanceof BaseFragmentActivity) {
            if (((BaseFragmentActivity) activity).checkPerms(new String[]{Manifest.permission.CALL_PHONE})) {
                makeCall(number);
            }
        } else {
            int checkPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
            boolean notGranted = checkPermission != PackageManager.PERMISSION_GRANTED;
            if (notGranted) {
                postStatus("callPhone", false);// 没有拨打电话的权限，需要申请授权
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 100);
            } else {
                makeCall(number);// 已经授予权限，直接调用拨打方法
            }
        }
    }

    /**
     * Posts whether push is enabled and, when it is not, opens the push settings screen. The
     * posted value is the state before that screen opens.
     */
    public void checkPushPermission() {
        boolean isPushEnabled = PushUtils.isPushEnabled(activity);
        postStatus("pushPermission", isPushEnabled);
        if (!isPushEnabled) {
            PushUtils.openPushSettings(activity);
        }
    }

    /**
     * Opens ServerActivity for a fixed app entry. The string parameter named appid is stored as
     * the page source, while the numeric app id on the entity is the constant set here.
     */
    public void openAppMenu(String title, String appid) {
        MenuEntity menuEntity = new MenuEntity();
        menuEntity.setName(title);
        menuEntity.setType("app");
        menuEntity.setAppid(210);
        menuEntity.setPageSource(appid);
        Intent intent = new Intent(activity, ServerActivity.class);
        intent.putExtra("MenuEntity", menuEntity);
        activity.startActivity(intent);
        // Makes the transition call right after startActivity, as most navigation methods here do.
        AnimationUtil.setActivityAnimation(activity, 0);
    }

    /**
     * Does the same as openAppMenu, except for the numeric app id placed on the entity.
     */
    public void openServerAppMenu(String title, String appid) {
        MenuEntity menuEntity = new MenuEntity();
        menuEntity.setName(title);
        menuEntity.setType("app");
        menuEntity.setAppid(10002);
        menuEntity.setPageSource(appid);
        Intent intent = new Intent(activity, ServerActivity.class);
        intent.putExtra("MenuEntity", menuEntity);
        activity.startActivity(intent);
        AnimationUtil.setActivityAnimation(activity, 0);
    }

    public void openLinkPage(String title, String url, String appid) {
        MenuEntity menuEntity = new MenuEntity();
        // Routes a title equal to the two_wei string resource as an app entry, using the same
        // constant that openMenuPage uses. Every other title becomes a plain link.
        if (activity.getString(R.string.two_wei).equals(title)) {
            menuEntity.setAppid(10018);
            menuEntity.setType("app");
        } else {
            menuEntity.setType("link");
        }
        menuEntity.setName(title);
        menuEntity.setUrl(url);
        menuEntity.setPageSource(appid);
        Intent intent;
        // Only the app route passes the MenuEntity. LinkActivity gets just the url and title
        // extras added below, which both routes receive.
        if ("link".equals(menuEntity.getType())) {
            intent = new Intent(activity, LinkActivity.class);
        } else {
            intent = new Intent(activity, FindNewsContainersActivity.class);
            intent.putExtra("MenuEntity", menuEntity);
        }
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        AnimationUtil.setActivityAnimation(activity, 0);
    }

    /**
     * Starts the live detail screen with a NewItem built from the arguments. The numeric app id is
     * fixed, and the string appid goes into the page source.
     */
    public void openLivePage(String contentId, String title, String siteId, String appid) {
        NewItem item = new NewItem();
        item.setContentid(contentId);
        item.setTitle(title);
        item.setSiteid(siteId);
        item.setAppid(11);
        item.setPageSource(appid);
        Intent intent = new Intent(activity, DetailLiveActivity.class);
        intent.putExtra("newItem", item);
        activity.startActivity(intent);
        AnimationUtil.setActivityAnimation(activity, 0);
    }

    /**
     * Wraps the item in a one-element list at position 0 and stores it in the NewsListHolder
     * singleton before the detail screen starts. Anything reading the holder during that launch
     * sees only this item.
     */
    public void openNewsDetail(NewItem item) {
        NewsItemEntity itemEntity = new NewsItemEntity();
        List<NewItem> items = new ArrayList<>();
        items.add(item);
        itemEntity.setLists(items);
        itemEntity.setPosition(0);
        NewsListHolder.getInstance().setNewsItemEntity(itemEntity);
        ActivityUtils.startNewsDetailActivity(activity, new Intent(), new Bundle(), item, true);
    }

    /**
     * Works like openNewsDetail, but builds the item from site and content ids with a fixed app
     * id. It also passes the item in the bundle under newItem.
     */
    public void openNewsDetailBySite(String siteId, String contentId, String appid) {
        NewItem item = new NewItem();
        item.setAppid(2);
        item.setSiteid(siteId);
        item.setContentid(contentId);
        item.setPageSource(appid);

        NewsItemEntity itemEntity = new NewsItemEntity();
        List<NewItem> items = new ArrayList<>();
        items.add(item);
        itemEntity.setPosition(0);
        itemEntity.setLists(items);

        Bundle bundle = new Bundle();
        bundle.putSerializable("newItem", item);
        NewsListHolder.getInstance().setNewsItemEntity(itemEntity);
        ActivityUtils.startNewsDetailActivity(activity, new Intent(), bundle, item, true);
    }

    /**
     * Starts the property detail screen with the entity as the property extra. Unlike the other
     * navigation methods, no transition call follows.
     */
    public void openPropertyDetail(PropertyEntity propertyEntity) {
        Intent launch = new Intent(activity, DetailPropertyActivity.class);
        launch.putExtra("property", propertyEntity);
        activity.startActivity(launch);
    }

    /**
     * Opens ServerActivity with a stream-type entity. No numeric app id is set on this entity.
     */
    public void openStreamMenu(String title, int id, String appid) {
        MenuEntity menuEntity = new MenuEntity();
        menuEntity.setName(title);
        menuEntity.setType("stream");
        menuEntity.setPageSource(appid);
        Intent intent = new Intent(activity, ServerActivity.class);
        intent.putExtra("MenuEntity", menuEntity);
        activity.startActivity(intent);
        AnimationUtil.setActivityAnimation(activity, 0);
    }

    /**
     * Opens ServerActivity as an app entry with the same numeric constant that openLinkPage uses
     * for the two_wei title.
     */
    public void openMenuPage(String name, String appid) {
        MenuEntity menuEntity = new MenuEntity();
        menuEntity.setName(name);
        menuEntity.setType("app");
        menuEntity.setAppid(10018);
        menuEntity.setPageSource(appid);
        Intent intent = new Intent(activity, ServerActivity.class);
        intent.putExtra("MenuEntity", menuEntity);
        activity.startActivity(intent);
        AnimationUtil.setActivityAnimation(activity, 0);
    }
}
