package com.drabetro.cloud.service.drabetro;

import android.content.Context;
import android.content.Intent;

import com.drabetro.cloud.base.AccountUtils;

/**
 * Tells the app's services of account changes, by a broadcast within the app.
 */
public class CmsServiceHelper {
    public static final String ACTION_LOGIN = "com.xjmty.ichangji.action.LOGIN";

    /**
     * Broadcasts ACTION_LOGIN with the member id now stored.
     */
    public static void onLogin(Context context) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.setPackage(context.getPackageName());
        intent.putExtra("memberid", AccountUtils.getMemberId(context));
        context.sendBroadcast(intent);
    }
}
