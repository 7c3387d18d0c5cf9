package com.drabetro.ctmediacloud;

import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;

import app.api.ApiClient;

/**
 * Every request of the app. Each method builds the Params of one server path and sends them
 * through ApiClient.postUrlData, which parses the reply into clazz; to add a request, add a method
 * of the same form.
 */
public class CTMediaCloudRequest {

    private static final CTMediaCloudRequest instance = new CTMediaCloudRequest();

    public static CTMediaCloudRequest getInstance() {
        return instance;
    }

    private <T> OpenCmsClient post(String url, Params params, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return ApiClient.getInstance().postUrlData(url, params, clazz, subscriber);
    }

    /** Logs in with a social platform's token: {message, info: account with its tokens}. */
    public <T> OpenCmsClient socialLogin(String accessToken, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return post("member/sociallogin", new Params().put("access_token", accessToken), clazz, subscriber);
    }

    /** New token pair for a refresh token: {memberid, accessToken, refreshToken}. */
    public <T> OpenCmsClient refreshToken(String refreshToken, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return post("member/refreshtoken", new Params().put("refresh_token", refreshToken), clazz, subscriber);
    }

    /** {state, data: 1 when now followed, 0 when it already was}. */
    public <T> OpenCmsClient subscribeOA(String memberId, String accountId, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return post("oa/subscribe", new Params().put("memberid", memberId).put("accountid", accountId), clazz, subscriber);
    }

    /** {state, data: 1 when now unfollowed, 0 when it was not followed}. */
    public <T> OpenCmsClient unsubscribeOA(String memberId, String accountId, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return post("oa/unsubscribe", new Params().put("memberid", memberId).put("accountid", accountId), clazz, subscriber);
    }

    /** Platforms: {data: [platform], nextpage, total}; areaId and keyword filter when not empty. */
    public <T> OpenCmsClient requestOASubscribeList(String memberId, int page, int pageSize, String areaId, String type, String keyword, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return post("oa/list", new Params().put("memberid", memberId).put("page", page).put("pagesize", pageSize)
                .put("areaid", areaId).put("type", type).put("keyword", keyword), clazz, subscriber);
    }

    /**
     * Articles of the followed platforms: {list: {data: [article], nextpage, total},
     * first_recommend: [platform]}; the recommendation comes on page 1 while the member follows
     * none, limited to accountIds ("1,2") when given.
     */
    public <T> OpenCmsClient requestOAHomePage(String memberId, String accountIds, int page, int pageSize, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return post("oa/homepage", new Params().put("memberid", memberId).put("accountids", accountIds)
                .put("page", page).put("pagesize", pageSize), clazz, subscriber);
    }

    /** A special (leader page): {contentid, title, link, desc, thumb, toparea, list: [item]}. */
    public <T> OpenCmsClient requestSpecialListData(String trsUrl, String contentId, String siteId, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return post("special/list", new Params().put("trsurl", trsUrl).put("contentid", contentId).put("siteid", siteId), clazz, subscriber);
    }

    /** {lists: [item], nextpage, total}. */
    public <T> OpenCmsClient liveList(int page, int pageSize, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return post("live/list", new Params().put("page", page).put("pagesize", pageSize), clazz, subscriber);
    }

    /** Items of a menu: {list: {lists: [item], nextpage, total}}. */
    public <T> OpenCmsClient requestRongMeiOrLanYueHomeList(int menuId, int page, int pageSize, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return post("menu/list", new Params().put("menuid", menuId).put("page", page).put("pagesize", pageSize), clazz, subscriber);
    }

    /** TV or radio channels, the menu of listType: {list: {lists: [item], nextpage, total}}. */
    public <T> OpenCmsClient requestTvBroadcast(int page, int pageSize, String areaId, int listType, String keyword, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return post("menu/list", new Params().put("menuid", listType).put("page", page).put("pagesize", pageSize)
                .put("areaid", areaId).put("keyword", keyword), clazz, subscriber);
    }

    /** The document of a trs url: {list: [...]}, whole when page < 1. */
    public <T> OpenCmsClient requestDemand(int page, String url, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return requestTrsList(url, page, 20, clazz, subscriber);
    }

    /** The document of a trs url, its list paged: {list: [...], nextpage, total}. */
    public <T> OpenCmsClient requestTrsList(String url, int page, int pageSize, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return post("trs/list", new Params().put("url", url).put("page", page).put("pagesize", pageSize), clazz, subscriber);
    }

    /** Comments of an article: {topic_id, cmt_sum, hots: [comment] (page 1), comments: [comment]}. */
    public <T> OpenCmsClient requestComments(String topicSourceId, int page, int pageSize, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return post("comment/list", new Params().put("topic_source_id", topicSourceId).put("page", page).put("pagesize", pageSize), clazz, subscriber);
    }

    /** Posts a comment (a reply when replyId is not 0): {state, message, data: comment}. */
    public <T> OpenCmsClient publishComment(String topicSourceId, String content, long replyId, String accessToken, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return post("comment/publish", new Params().put("topic_source_id", topicSourceId).put("content", content)
                .put("reply_id", replyId).put("access_token", accessToken), clazz, subscriber);
    }

    /** Likes a comment: {state, data: its new like count}. */
    public OpenCmsClient requestCommentSupport(long commentId, CmsSubscriber<Object> subscriber) {
        return post("comment/support", new Params().put("comment_id", commentId), Object.class, subscriber);
    }

    /** action "follow" or "cancelFollow": {state, data: 1 when changed, follow, followers}. */
    public <T> OpenCmsClient followProperty(String memberId, String propertyId, String action, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return post("property/follow", new Params().put("memberid", memberId).put("propertyid", propertyId).put("action", action), clazz, subscriber);
    }

    /** A member's collections of a kind (0 content, 1 video, 2 leader): {lists: [item], nextpage, total}. */
    public <T> OpenCmsClient requestCollects(String memberId, int type, int page, int pageSize, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return post("member/collects", new Params().put("memberid", memberId).put("type", type).put("page", page).put("pagesize", pageSize), clazz, subscriber);
    }
}
