package com.drabetro.cloud.helper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Ids of the items opened from a list, kept in the settings under the list's key.
 */
public class ReadRecordHelper {

    private static String key(int readKey) {
        return "read_ids_" + readKey;
    }

    public static boolean isRead(String id, List<String> readIds) {
        return readIds != null && readIds.contains(id);
    }

    /**
     * The saved ids of readKey, an empty list when none are saved.
     */
    public static ArrayList<String> getReadIds(Context context, int readKey) {
        String json = context.getSharedPreferences("read_record", Context.MODE_PRIVATE).getString(key(readKey), null);
        return TextUtils.isEmpty(json) ? new ArrayList<String>() : new ArrayList<>(JSON.parseArray(json, String.class));
    }

    public static void saveReadIds(Context context, ArrayList<String> readIds, int readKey) {
        context.getSharedPreferences("read_record", Context.MODE_PRIVATE).edit().putString(key(readKey), JSON.toJSONString(readIds)).apply();
    }
}
