package com.drabetro.cloud.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.drabetro.cloud.entities.AccountEntity;

/**
 * The signed-in member, kept as JSON in the settings.
 */
public class AccountUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /**
     * A null entity signs the member out.
     */
    public static void setAccountEntity(Context context, AccountEntity entity) {
        prefs(context).edit().putString("account", entity == null ? null : JSON.toJSONString(entity)).apply();
    }

    /**
     * Null when nobody is signed in.
     */
    public static AccountEntity getAccountEntity(Context context) {
        String json = prefs(context).getString("account", null);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, AccountEntity.class);
    }

    public static boolean isLogin(Context context) {
        AccountEntity entity = getAccountEntity(context);
        return entity != null && !TextUtils.isEmpty(entity.getMemberid());
    }

    /**
     * The member id, "0" when nobody is signed in.
     */
    public static String getMemberId(Context context) {
        return isLogin(context) ? getAccountEntity(context).getMemberid() : "0";
    }

    public static String getRefreshToken(Context context) {
        AccountEntity entity = getAccountEntity(context);
        return entity == null ? null : entity.getRefreshToken();
    }
}
