package com.drabetro.cloud.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.activities.ReplyCommentActivity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.CommentEntity;
import com.drabetro.cloud.entities.comment.TopicLoadRespEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.xjmty.ichangji.R;

import java.util.HashMap;

import rx.functions.Action1;

/**
 * Loads an article's comments, keeps which comments this device liked (or opposed) and opens the
 * reply screen for a comment.
 */
public class CommentHelper {

    public interface CommentLoadCallback {
        void onSuccess(boolean refresh, TopicLoadResp response);

        void onFailure(String message);
    }

    public interface TopicLoadCallback {
        void onSuccess(boolean refresh, TopicLoadRespEntity response);

        void onFailure(String message);
    }

    /**
     * One page of the comments of topicSourceId; page 1 also brings the hot ones. A blank id sends
     * nothing and gets onFailure; a failed request gets onSuccess with a null response.
     */
    public static OpenCmsClient loadComments(Context context, final boolean refresh, long topicId, String topicSourceId, int page, int pageSize, int appId, final CommentLoadCallback callback) {
        if (TextUtils.isEmpty(topicSourceId)) {
            callback.onFailure(context.getString(R.string.article_parameter_wrong));
            return null;
        }
        return CTMediaCloudRequest.getInstance().requestComments(topicSourceId, page, pageSize, TopicLoadResp.class, new CmsSubscriber<TopicLoadResp>(context) {
            @Override
            public void onSuccess(TopicLoadResp response) {
                callback.onSuccess(refresh, response);
            }

            @Override
            public void onFailure(String error) {
                callback.onSuccess(refresh, null);
            }
        });
    }

    /**
     * As loadComments, the comments parsed straight into CommentEntity.
     */
    public static OpenCmsClient loadTopicComments(Context context, final boolean refresh, long topicId, String topicSourceId, int page, int pageSize, int appId, final TopicLoadCallback callback) {
        if (TextUtils.isEmpty(topicSourceId)) {
            callback.onFailure(context.getString(R.string.article_parameter_wrong));
            return null;
        }
        return CTMediaCloudRequest.getInstance().requestComments(topicSourceId, page, pageSize, TopicLoadRespEntity.class, new CmsSubscriber<TopicLoadRespEntity>(context) {
            @Override
            public void onSuccess(TopicLoadRespEntity response) {
                callback.onSuccess(refresh, response);
            }

            @Override
            public void onFailure(String error) {
                callback.onSuccess(refresh, null);
            }
        });
    }

    public static boolean isSupported(Comment comment, HashMap<Long, Boolean> states) {
        return states != null && Boolean.TRUE.equals(states.get(comment.comment_id));
    }

    /**
     * Marks the comment liked in states (a new map when null) and returns it.
     */
    public static HashMap<Long, Boolean> markSupported(Comment comment, HashMap<Long, Boolean> states) {
        if (states == null) states = new HashMap<>();
        states.put(comment.comment_id, true);
        return states;
    }

    public static void saveSupported(Context context, HashMap<Long, Boolean> states) {
        prefs(context).edit().putString("like", JSON.toJSONString(states)).apply();
    }

    /**
     * Gives the saved like states, null when none were saved.
     */
    public static void loadLikeStates(Context context, Action1<HashMap<Long, Boolean>> action) {
        action.call(loadStates(context, "like"));
    }

    public static void loadOpposeStates(Context context, Action1<HashMap<Long, Boolean>> action) {
        action.call(loadStates(context, "oppose"));
    }

    private static HashMap<Long, Boolean> loadStates(Context context, String key) {
        String json = prefs(context).getString(key, null);
        return json == null ? null : JSON.parseObject(json, new TypeReference<HashMap<Long, Boolean>>() {
        });
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("comment_states", Context.MODE_PRIVATE);
    }

    /**
     * A tap on a comment: reply to it.
     */
    public static void handleCommentClick(Activity activity, TextView contentView, long contentId, String contentTitle, String contentUrl, String contentCategory, int contentType, String contentDesc, CommentEntity entity, HashMap<Long, Boolean> commentSupportMap) {
        replyComment(activity, contentId, contentTitle, contentUrl, contentCategory, contentType, contentDesc, entity);
    }

    /**
     * Opens the reply screen for entity, for a result (request 500) like writing a comment, so the
     * list reloads after a reply. Nothing opens where comments are not allowed.
     */
    public static void replyComment(Activity activity, long contentId, String contentTitle, String contentUrl, String contentCategory, int contentType, String contentDesc, CommentEntity entity) {
        if (!ActivityUtils.isCanComment(activity)) {
            ToastUtils.show(activity, R.string.notcomment);
            return;
        }
        Intent intent = new Intent(activity, ReplyCommentActivity.class);
        intent.putExtra("topic_id", contentId);
        intent.putExtra("content_id", entity.comment_content_info.getContentid());
        intent.putExtra("app_id", entity.comment_content_info.getAppid());
        intent.putExtra("title", contentTitle);
        intent.putExtra("url", contentUrl);
        intent.putExtra("reply_id", entity.comment_id);
        intent.putExtra("reply_name", entity.passport == null ? null : entity.passport.nickname);
        activity.startActivityForResult(intent, 500);
    }
}
