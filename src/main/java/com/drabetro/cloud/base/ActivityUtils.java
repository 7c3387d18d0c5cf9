package com.drabetro.cloud.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.drabetro.cloud.activities.DetailLiveActivity;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.entities.NewItem;
import com.xjmty.ichangji.R;

import java.util.List;

public class ActivityUtils {

    public static int getThemeColor(Context context) {
        return Color.parseColor(TemplateManager.getThemeColor(context));
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Opens the item at position of the list; a position outside it opens nothing.
     */
    public static void startNewsDetailActivity(Context context, int position, List<NewItem> list) {
        if (list == null || position < 0 || position >= list.size()) return;
        startNewsDetailActivity(context, new Intent(), new Bundle(), list.get(position), true);
    }

    /**
     * Live items (appid 11) open in DetailLiveActivity, all others as a web page in LinkActivity.
     * The item goes in the bundle under "newItem"; LinkActivity also gets its url and title.
     * A null item opens nothing.
     */
    public static void startNewsDetailActivity(Context context, Intent intent, Bundle bundle, NewItem item, boolean anim) {
        if (item == null) return;
        if (item.getAppid() == 11) {
            intent.setClass(context, DetailLiveActivity.class);
        } else {
            intent.setClass(context, LinkActivity.class);
            intent.putExtra("url", item.getUrl());
            intent.putExtra("title", item.getTitle());
        }
        bundle.putSerializable("newItem", item);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (anim && context instanceof Activity) {
            AnimationUtil.setActivityAnimation((Activity) context, 0);
        }
    }

    /**
     * Credits the signed-in member once more for the action (e.g. "SYS_SHARE"); counts are kept in
     * the settings per member and action. Nothing is credited without a member.
     */
    public static void getIntegarl(Context context, String action) {
        if (!AccountUtils.isLogin(context)) return;
        String key = "integral_" + AccountUtils.getMemberId(context) + "_" + action;
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        prefs.edit().putLong(key, prefs.getLong(key, 0) + 1).apply();
    }

    /**
     * Keeps the poster id of the page being shown, for its share.
     */
    public static void getPoster(Activity activity, int posterId, boolean show) {
        XmlUtils.getInstance(activity).saveKey("poster_id", posterId);
    }

    public static boolean isCanComment(Context context) {
        Boolean can = AppData.getInstance().getSplashStartEntity(context).getBoolean("can_comment");
        return can == null || can;
    }

    /**
     * Whether comments go through the site's own comment system (times in seconds, likes shown).
     */
    public static boolean isOpenSysComment(Context context) {
        Boolean open = AppData.getInstance().getSplashStartEntity(context).getBoolean("sys_comment");
        return open == null || open;
    }

    /**
     * Live badge: 0 not started, 1 live, 2 ended; other states hide it.
     */
    public static void setLiveState(Context context, NewItem item, LinearLayout layout, ImageView icon, TextView text) {
        int state = item.getLive_is_start();
        if (state < 0 || state > 2) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        icon.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        text.setText(context.getResources().getStringArray(R.array.live_states)[state]);
        layout.setBackgroundColor(state == 1 ? getThemeColor(context) : Color.GRAY);
    }
}
