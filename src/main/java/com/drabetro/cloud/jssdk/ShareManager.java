/*
 * Shares a link with its title, text and image to one social platform through ShareSDK, then shows
 * a toast for the outcome. shareByType picks the platform from a numeric type, calls
 * ActivityUtils.getIntegarl with SYS_SHARE and records a tracking event. The per-platform methods
 * then fill Platform.ShareParams through doShare. doShare attaches a listener that turns
 * completion, error and cancel into Messages for an internal handler, and handleShareResult picks
 * the toast on that handler's thread. Types without a direct branch open a share dialog instead.
 */
package com.drabetro.cloud.jssdk;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.helper.ShareDialogHelper;
import com.cmstopcloud.librarys.utils.ShareSDKUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.mob.tools.utils.ResHelper;
import com.trs.ta.EventTracker;
import com.trs.ta.entity.TRSExtrasBuilder;
import com.xjmty.ichangji.R;

import app.util.HtmlUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Must be constructed on a thread that has a Looper, because the constructor creates the handler
 * without passing one. Share results are then handled on that thread.
 */
@SuppressLint("HandlerLeak")
public class ShareManager {

    /**
     * Created in the constructor. It receives every share outcome posted by the listener in
     * doShare.
     */
    private Handler handler;
    /**
     * Resolves string resources, shows toasts and reads template settings.
     */
    private Context context;

    /**
     * Holds the manager only weakly, so a pending message does not keep it reachable. Once the
     * manager is collected, incoming messages are dropped.
     */
    private static class ShareHandler extends Handler {

        private WeakReference<ShareManager> owner;

        public ShareHandler(ShareManager manager) {
            owner = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ShareManager manager = owner.get();
            if (manager == null) {
                return;
            }
            manager.handleShareResult(msg);
        }
    }

    public ShareManager(Context context) {
        this.context = context;
        handler = new ShareHandler(this);
    }

    /**
     * Handles two message kinds. For what 1, arg1 is 1 for complete, 2 for error and 3 for cancel,
     * as set in doShare. For what 2, obj must hold a NotificationManager, and the notification
     * whose id is in arg1 is cancelled.
     */
    private void handleShareResult(Message msg) {
        switch (msg.what) {
            case 1: {
                switch (msg.arg1) {
                    case 1:
                        // 成功
                        int share_completed = ResHelper.getStringRes(context, "share_completed");
                        // Shows the toast only when getStringRes returns a positive id; zero or
                        // less skips it. The same guard is used for every message below.
                        if (share_completed > 0) {
                            ToastUtils.show(context, share_completed);
                        }
                        break;
                    case 2: {
                        // 失败
                        String simpleName = msg.obj.getClass().getSimpleName();

                        // On error, obj is the Throwable from onError. Its simple class name, not
                        // its message, chooses the text, so two error classes with the same simple
                        // name get the same toast.
                        if ("WechatClientNotExistException".equals(simpleName)
                                || "WechatTimelineNotSupportedException".equals(simpleName)
                                || "WechatFavoriteNotSupportedException".equals(simpleName)) {
                            int wechat_client_inavailable = ResHelper.getStringRes(context, "wechat_client_inavailable");
                            if (wechat_client_inavailable > 0) {
                                ToastUtils.show(context, wechat_client_inavailable);
                            }
                        } else if ("GooglePlusClientNotExistException".equals(simpleName)) {
                            int google_plus_client_inavailable = ResHelper.getStringRes(context, "google_plus_client_inavailable");
                            if (google_plus_client_inavailable > 0) {
                                ToastUtils.show(context, google_plus_client_inavailable);
                            }
                        } else if ("QQClientNotExistException".equals(simpleName)) {
                            int qq_client_inavailable = ResHelper.getStringRes(context, "qq_client_inavailable");
                            if (qq_client_inavailable > 0) {
                                ToastUtils.show(context, qq_client_inavailable);
                            }
                        } else if ("YixinClientNotExistException".equals(simpleName)
                                || "YixinTimelineNotSupportedException".equals(simpleName)) {
                            int yixin_client_inavailable = ResHelper.getStringRes(context, "yixin_client_inavailable");
                            if (yixin_client_inavailable > 0) {
                                ToastUtils.show(context, yixin_client_inavailable);
                            }
                        } else if ("KakaoTalkClientNotExistException".equals(simpleName)) {
                            int kakaotalk_client_inavailable = ResHelper.getStringRes(context, "kakaotalk_client_inavailable");
                            if (kakaotalk_client_inavailable > 0) {
                                ToastUtils.show(context, kakaotalk_client_inavailable);
                            }
                        } else if ("KakaoStoryClientNotExistException".equals(simpleName)) {
                            int kakaostory_client_inavailable = ResHelper.getStringRes(context, "kakaostory_client_inavailable");
                            if (kakaostory_client_inavailable > 0) {
                                ToastUtils.show(context, kakaostory_client_inavailable);
                            }
                        } else if ("WhatsAppClientNotExistException".equals(simpleName)) {
                            int whatsapp_client_inavailable = ResHelper.getStringRes(context, "whatsapp_client_inavailable");
                            if (whatsapp_client_inavailable > 0) {
                                ToastUtils.show(context, whatsapp_client_inavailable);
                            }
                        } else {
                            // Falls back to share_failed for any error class not matched above.
                            int share_failed = ResHelper.getStringRes(context, "share_failed");
                            if (share_failed > 0) {
                                ToastUtils.show(context, share_failed);
                            }
                        }
                    }
                    break;
                    case 3:
                        // 取消
                        int share_canceled = ResHelper.getStringRes(context, "share_canceled");
                        if (share_canceled > 0) {
                            ToastUtils.show(context, share_canceled);
                        }
                        break;
                }
            }
            break;

            case 2:
                NotificationManager nm = (NotificationManager) msg.obj;
                // Skips a null obj, so nothing is cancelled.
                if (nm != null) {
                    nm.cancel(msg.arg1);
                }
                break;
        }
    }

    /**
     * 分享内容
     */
    public void doShare(Platform platform, Platform.ShareParams shareParams, String url, String imageUrl, String title, String text) {
        // Ends the call on a null platform before any parameter is set, with no listener attached
        // and no toast.
        if (platform == null) {
            return;
        }

        // Uses the HTML-stripped title when it is not empty. Otherwise the raw title is kept, so a
        // title is always set.
        if (!TextUtils.isEmpty(HtmlUtils.htmlToText(title))) {
            shareParams.setTitle(HtmlUtils.htmlToText(title));
        } else {
            shareParams.setTitle(title);
        }

        shareParams.setText(text);

        shareParams.setTitleUrl(url);

        if (TextUtils.isEmpty(TemplateManager.getBackiconUrl(context))) {
            if (!TextUtils.isEmpty(imageUrl) && (imageUrl.contains("http://") || imageUrl.contains("https://"))) {
                shareParams.setImageUrl(imageUrl);
            } else if (!TextUtils.isEmpty(TemplateManager.getBackIcon(context))) {
                shareParams.setImageUrl(TemplateManager.getBackIcon(context));
            } else {
                shareParams.setImagePath(ShareSDKUtils.copyImage2Data(R.drawable.ic_launcher, context));
            }
        } else {
            shareParams.setImageUrl(TemplateManager.getBackIcon(context));
        }

        // Fills both the title url and the url field with the same value. The listener below is
        // attached before share() is called, so callbacks from this share reach the handler.
        shareParams.setUrl(url);

        // 设置分享事件回调
        platform.setPlatformActionListener(new PlatformActionListener() {
            // Puts the Throwable in obj so handleShareResult can read its class. arg2 carries the
            // action code and is not read by the handler.
            @Override
            public void onError(Platform plat, int action, Throwable t) {
                t.printStackTrace();

                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = 2;
                msg.arg2 = action;
                msg.obj = t;
                handler.sendMessage(msg);

                ShareSDK.logDemoEvent(4, plat);
            }

            // On success, and likewise on cancel, obj holds the platform. Only arg1 decides which
            // toast appears.
            @Override
            public void onComplete(Platform plat, int action,
                                   HashMap<String, Object> res) {
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = 1;
                msg.arg2 = action;
                msg.obj = plat;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancel(Platform plat, int action) {
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = 3;
                msg.arg2 = action;
                msg.obj = plat;
                handler.sendMessage(msg);
            }
        });

        // 执行分享
        platform.share(shareParams);
    }

    /**
     * Shares directly for types 1, 22, 23, 24 and 6, each to the platform named in its comment.
     * Each of these calls getIntegarl with SYS_SHARE and sends event A0022 with the platform name
     * added as se_name. Any other type goes to the default branch.
     */
    public void shareByType(int type, String url, String picUrl, String title, String content, String pid, int appid) {
        String tpid;
        // Gives items with appid 11 an st prefix on the tracking id. For example, pid 42 becomes
        // st42 with appid 11 and stays 42 with any other appid. An empty pid sends 0 for both
        // object ids.
        if (appid == 11) {
            tpid = "st" + pid;
        } else {
            tpid = pid;
        }
        Map<String, Object> addPar = new TRSExtrasBuilder().outerUrl(url).objectName(title).
                objectID(TextUtils.isEmpty(pid) ? "0" : tpid).selfObjectID(TextUtils.isEmpty(pid) ? "0" : tpid).pageType("文章详情页").build();
        switch (type) {
            case 1://微博
                ActivityUtils.getIntegarl(context, "SYS_SHARE");
                shareToWeibo(url, picUrl, title, content);
                addPar.put("se_name", "新浪微博");
                EventTracker.getInstance().onEvent("A0022", addPar);
                break;
            case 22://微信好友
                ActivityUtils.getIntegarl(context, "SYS_SHARE");
                shareToWechat(url, picUrl, title, content);
                addPar.put("se_name", "微信朋友");
                EventTracker.getInstance().onEvent("A0022", addPar);
                break;
            case 23://朋友圈
                ActivityUtils.getIntegarl(context, "SYS_SHARE");
                shareToWechatMoments(url, picUrl, title, content);
                addPar.put("se_name", "微信朋友圈");
                EventTracker.getInstance().onEvent("A0022", addPar);
                break;
            case 24://QQ
                ActivityUtils.getIntegarl(context, "SYS_SHARE");
                shareToQQ(url, picUrl, title, content);
                addPar.put("se_name", "QQ");
                EventTracker.getInstance().onEvent("A0022", addPar);
                break;
            case 6://QQ空间
                ActivityUtils.getIntegarl(context, "SYS_SHARE");
                shareToQZone(url, picUrl, title, content);
                addPar.put("se_name", "QQ空间");
                EventTracker.getInstance().onEvent("A0022", addPar);
                break;
            default:
                // Builds a NewsDetailEntity from the same fields. When the template nav type is 5,
                // the entity, with appid set on it, goes to ShareDialogHelper. Otherwise
                // ShareSDKUtils.showShare gets the values directly. No tracking event or
                // getIntegarl call is made in this branch.
                NewsDetailEntity detailEntity = new NewsDetailEntity();
                detailEntity.setTitle(title);
                detailEntity.setShare_url(url);
                detailEntity.setSummary(content);
                detailEntity.setShare_image(picUrl);
                if (TemplateManager.getNavType(context) == 5) {
                    detailEntity.appId = appid;
                    ShareDialogHelper.showShareDialog(context, detailEntity, null);
                } else {
                    ShareSDKUtils.showShare(context, appid, null, content, url, picUrl, title);
                }
                break;
        }
    }

    /**
     * Looks up the platform by its ShareSDK name and passes fresh ShareParams to doShare. The
     * other per-platform methods do the same, and only the WeChat ones set a share type first.
     */
    public void shareToQQ(String url, String picUrl, String title, String content) {
        // 分享QQ
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams qqParams = new Platform.ShareParams();
        doShare(qq, qqParams, url, picUrl, title, content);
    }


    /**
     * Does the same for QZone, with no extra parameters.
     */
    public void shareToQZone(String url, String picUrl, String title, String content) {
        // 分享QQ空间
        Platform qZone = ShareSDK.getPlatform(QZone.NAME);
        Platform.ShareParams qzParams = new Platform.ShareParams();
        doShare(qZone, qzParams, url, picUrl, title, content);
    }


    /**
     * Does the same for Sina Weibo, with no extra parameters.
     */
    public void shareToWeibo(String url, String picUrl, String title, String content) {
        // 分享微博
        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        Platform.ShareParams swParams = new Platform.ShareParams();
        doShare(sinaWeibo, swParams, url, picUrl, title, content);
    }


    public void shareToWechat(String url, String picUrl, String title, String content) {
        // 分享微信好友
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams wxParams = new Platform.ShareParams();
        // Sets share type 4 before doShare, which does not change it.
        wxParams.setShareType(4);
        doShare(wechat, wxParams, url, picUrl, title, content);
    }


    /**
     * Does the same as shareToWechat, including share type 4, but for the Moments platform.
     */
    public void shareToWechatMoments(String url, String picUrl, String title, String content) {
        // 分享朋友圈
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams wxmParams = new Platform.ShareParams();
        wxmParams.setShareType(4);
        doShare(wechatMoments, wxmParams, url, picUrl, title, content);

    }

}
