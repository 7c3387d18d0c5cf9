package com.drabetro.cloud.helper;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

/**
 * Follows or unfollows a property for the member on the server.
 */
public class PropertyFollowHelper {

    public interface FollowCallback {
        void onFollowResult(boolean isFollow);
    }

    /**
     * action "follow" or "cancelFollow"; the callback gets the state the server reports, or
     * followStatus (the state before) when the request fails.
     */
    public static void changeFollowState(final Activity activity, String action, String propertyid, final boolean followStatus, final FollowCallback callback) {
        CTMediaCloudRequest.getInstance().followProperty(AccountUtils.getMemberId(activity), propertyid, action, JSONObject.class, new CmsSubscriber<JSONObject>(activity) {
            @Override
            public void onSuccess(JSONObject data) {
                callback.onFollowResult(data == null ? followStatus : data.getBooleanValue("follow"));
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.show(activity, error);
                callback.onFollowResult(followStatus);
            }
        });
    }
}
