/*
 * Shows the hot and newest comments for one piece of content in a pull-to-refresh list, paging
 * through them and letting the user open a reply screen. Intent extras read in initData give the
 * topic source id, app id, site id and title. afterViewInit seeds the adapter and starts the first
 * pull refresh. Pull-down and pull-up events go through requestComments to CommentHelper, and the
 * answer lands in handleCommentsResponse or handleTopicResponse. Those handlers rebuild or extend
 * the adapter's entities and update the paging state. The loading flag, pageIndex and pageCount
 * are shared by every one of these paths, so only one request runs at a time.
 */
package com.drabetro.cloud.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drabetro.cloud.adapters.CommentListAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.CommentEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.comment.TopicLoadRespEntity;
import com.drabetro.cloud.helper.CommentHelper;
import com.drabetro.cloud.views.LoadingView;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.flyco.roundview.RoundLinearLayout;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.xjmty.ichangji.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * The activity registers itself as the list's refresh listener, so pull-down and pull-up gestures
 * reach onPullDownToRefresh and onPullUpToRefresh below.
 */
public class NewCommentListActitivy extends BaseActivity implements PullToRefreshBases.OnRefreshListener<ListView> {
    protected TextView titleLeft;
    protected TextView emojiButton;
    protected TextView writeText;
    protected TextView titleText;
    /**
     * 下拉刷新控件
     */
    private PullToRefreshListView listView;

    /**
     * The 1-based page number the next request asks for. A successful refresh sets it to 2, and
     * each loaded extra page adds one.
     */
    protected int pageIndex = 1;
    protected int pageSize = 20;
    protected int appId;
    protected String topicSourceId;
    /**
     * Stays 0 until the first successful response supplies topic_id. It is then passed on in later
     * requests and in the reply intent.
     */
    protected long topicId;
    protected TextView descText;
    private String shareSiteId;
    private String url;
    /**
     * Set while a request is in flight so a second pull or a retry tap is ignored. finishRefresh
     * and a successful refresh clear it.
     */
    private boolean loading = false;
    protected String title;
    protected View titleLayout;
    protected RoundLinearLayout videoCommentLayout;
    private LoadingView loadingView;
    /**
     * 当前页的实体
     */
    private ArrayList<CommentEntity> entities;
    /**
     * 所有的页数
     */
    private int pageCount;
    /**
     * 当前页的item适配器
     */
    private CommentListAdapter adapter;
    /**
     * Read once in initData. Decides whether the write bar opens the reply screen or only shows a
     * toast.
     */
    private boolean canComment;
    /**
     * Static, so the text survives across instances of this activity. initData resets it to an
     * empty string each time the screen is created.
     */
    public static String draft;
    private CharSequence getDraft() {
        return draft;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.new_aty_comments_list;
    }

    protected CommentListAdapter createAdapter(Activity activity) {
        return new CommentListAdapter(activity);
    }

    /**
     * Every entity, header rows included, gets its own NewItem carrying appId and the content id,
     * with isVisible false. A page with no comment list gives an empty list.
     */
    private List<CommentEntity> bindContentInfo(List<CommentEntity> entities) {
        // Handles a null comments array from a response, so paging after a page with no comments
        // adds nothing instead of failing.
        if (entities == null) return new ArrayList<CommentEntity>();
        for (CommentEntity entity : entities) {
            NewItem info = new NewItem();
            info.setAppid(appId);
            info.setContentid(shareSiteId);
            info.setContentid(topicSourceId);
            info.setTitle(info.getTitle());
            info.isVisible = false;
            entity.comment_content_info = info;
        }
        return entities;
    }

    /**
     * Only a failed refresh switches the loading view to its failure layout. A failed next-page
     * load just ends the pull indicators and keeps the list already shown.
     */
    private void showFailure(boolean refresh) {
        finishRefresh();
        if (refresh) {
            loadingView.setFailLayout(getEmptyTextResId());
        }
    }

    /**
     * Subclasses choose the backend through isTopicMode. Both branches send the same paging
     * parameters and share the same failure handling, and only the response type and handler
     * differ.
     */
    protected void requestComments(final boolean refresh) {
        if (isTopicMode()) {
            CommentHelper.loadTopicComments(this, refresh, topicId, topicSourceId, pageIndex, pageSize, appId, new CommentHelper.TopicLoadCallback() {
                @Override
                public void onSuccess(boolean refresh, TopicLoadRespEntity response) {
                    if (response == null) {
                        showFailure(refresh);
                    } else {
                        handleTopicResponse(refresh, response);
                    }
                }

                @Override
                public void onFailure(String message) {
                    showFailure(refresh);
                }
            });
        } else {
            CommentHelper.loadComments(this, refresh, topicId, topicSourceId, pageIndex, pageSize, appId, new CommentHelper.CommentLoadCallback() {
                @Override
                public void onFailure(String message) {
                    showFailure(refresh);
                }

                @Override
                public void onSuccess(boolean refresh, TopicLoadResp response) {
                    if (response == null) {
                        showFailure(refresh);
                    } else {
                        handleCommentsResponse(refresh, response);
                    }
                }
            });
        }
    }

    /**
     * 重新加载评论
     */
    public void reloadComments() {
        // Without a topic source id no request is made, and the pull indicator is closed so it
        // does not stay spinning.
        if (TextUtils.isEmpty(topicSourceId)) {
            showToast(R.string.article_parameter_wrong);
            finishRefresh();
        } else {
            loading = true;
            // Restarting at page 1 lets the refresh handler replace the whole list rather than
            // append to it.
            pageIndex = 1;
            requestComments(true);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        topicSourceId = getIntent().getStringExtra("topicSourceId");
        // Falls back to app id 0 when the extra is absent.
        appId = getIntent().getIntExtra("app_id", 0);
        shareSiteId = getIntent().getStringExtra("share_site_id");
        title = getIntent().getStringExtra("title");
        canComment = ActivityUtils.isCanComment(this);
        draft = "";
    }

    @Override
    protected void initView() {
        titleLayout = findView(R.id.title_layout);
        titleLayout.setBackgroundColor(Color.WHITE);
        videoCommentLayout = findView(R.id.rl_video_comment);
        titleText = findView(R.id.titleTV);
        titleLeft = findView(R.id.title_left);
        titleLeft.setOnClickListener(this);
        BgTool.setTextBgIcon(this,titleLeft,R.string.txicon_top_back_48,R.color.color_B6B6B6);
        TextView middle = findView(R.id.title_middle);
        middle.setText(R.string.all_comments);
        titleText.setText(R.string.all_comments);
        middle.setTextColor(getResources().getColor(R.color.color_3A3A3A));
        findView(R.id.comment_floor_write_layout).setOnClickListener(this);
        listView = findView(R.id.comment_floor_listview);
        // 设置显示模式
        listView.setPullLoadEnabled(false);
        listView.setScrollLoadEnabled(true);
        listView.setOnRefreshListener(this);
        writeText = findView(R.id.comment_floor_write);
        BgTool.setTextColorAndIcon(this, writeText, R.string.text_icon_comment_microphone, com.zt.player.R.color.color_999999, true);
        emojiButton = findView(R.id.comment_floor_emoji);
        BgTool.setTextColorAndIcon(this,emojiButton,R.string.text_icon_comment_emoji,com.zt.player.R.color.color_999999,true);
        loadingView = findView(R.id.loading_view);
        // A retry tap is ignored while a request is already running, which avoids two overlapping
        // refreshes.
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                if (!loading) {
                    loadingView.showLoading();
                    reloadComments();
                }
            }
        });
        // INVISIBLE rather than GONE keeps the emoji button's space in the bar, so the write
        // field's layout does not shift.
        if (ActivityUtils.isOpenSysComment(this)) {
            emojiButton.setVisibility(View.VISIBLE);
        } else {
            emojiButton.setVisibility(View.INVISIBLE);
        }
        descText = findView(R.id.comment_desc);
    }

    @Override
    protected void afterViewInit() {
        adapter = createAdapter(this);
        adapter.setTitle(title);
        entities = new ArrayList<CommentEntity>();
        // These two placeholder header rows are only shown until the first response arrives,
        // because the refresh handlers clear the list and add headers only for sections that have
        // comments.
        entities.add(createHeader(0, getResources().getString(R.string.hot_comments)));
        entities.add(createHeader(0, getResources().getString(R.string.new_comments)));
        adapter.setEntities(entities);
        pageIndex = 1;
        // The list stays hidden behind the loading view until a refresh handler decides between
        // the empty state and showing the list.
        listView.setVisibility(View.INVISIBLE);
        loadingView.showLoading();
        listView.getRefreshableView().setAdapter(adapter);
        listView.getRefreshableView().setSelector(new BitmapDrawable());
        // Starts the first load through the pull-to-refresh control, which calls back into this
        // activity as its refresh listener.
        listView.doPullRefreshing(true,50);
    }

    /**
     * Refresh results replace the list and reset paging. Other results append the next page of
     * plain comments under the existing sections.
     */
    private void handleCommentsResponse(boolean refresh, TopicLoadResp response) {
        if (refresh) {
            loading = false;
            finishRefresh();
            listView.setLastUpdatedLabel(TimerUtils.formatFreshDateTime(System.currentTimeMillis()));
            topicId = response.topic_id;
            adapter.setTopicId(topicId);
            // Clearing first means a refresh with no hots and no comments leaves the list empty,
            // which the check below turns into the empty view.
            entities.clear();
            if (response.hots != null && !response.hots.isEmpty()) {
                entities.add(createHeader(0, this.getString(R.string.hot_comments)));
                entities.addAll(convertComments(response.hots));
            }
            if (response.comments != null && !response.comments.isEmpty()) {
                entities.add(createHeader(0, this.getString(R.string.new_comments)));
                entities.addAll(convertComments(response.comments));
            }
            // Rounds the comment total up to whole pages. For example, 45 comments at 20 per page
            // gives 45 / 20 = 2 with remainder 5, so pageCount is 3. Exactly 40 gives 2, and 0
            // gives 0.
            pageCount = response.cmt_sum % pageSize == 0 ? (response.cmt_sum / pageSize) : (response.cmt_sum / pageSize + 1);
            // Page 1 has just been loaded, so the next page to request is 2.
            pageIndex = 2;
            adapter.setEntities(bindContentInfo(entities));
            if (entities.isEmpty()) {
                listView.setVisibility(View.INVISIBLE);
                loadingView.showEmpty(getEmptyIconResId(), getEmptyTextResId());
            } else {
                loadingView.hideEmpty();
                listView.setVisibility(View.VISIBLE);
            }
            updateLoadMoreState();
            applyCommentStates();
        } else {
            // When the page that was just requested was pageIndex, the next one is pageIndex + 1.
            // With pageCount 3, loading page 3 moves pageIndex to 4, and updateLoadMoreState then
            // reports no more data.
            pageIndex = pageIndex + 1;
            // Only the newest-comments list is appended on later pages, and hots are not repeated.
            adapter.addEntities(bindContentInfo(convertComments(response.comments)));
            finishRefresh();
            updateLoadMoreState();
        }
    }

    /**
     * Requests page pageIndex without a refresh, so the handler appends rather than replaces.
     */
    private void loadNextPage() {
        loading = true;
        requestComments(false);
    }

    /**
     * Mirrors handleCommentsResponse, except that the response already holds CommentEntity lists,
     * so no conversion step is needed.
     */
    private void handleTopicResponse(boolean refresh, TopicLoadRespEntity response) {
        if (refresh) {
            loading = false;
            finishRefresh();
            listView.setLastUpdatedLabel(TimerUtils.formatFreshDateTime(System.currentTimeMillis()));
            topicId = response.topic_id;
            adapter.setTopicId(topicId);
            entities.clear();
            if (response.hots != null && !response.hots.isEmpty()) {
                entities.add(createHeader(0, this.getString(R.string.hot_comments)));
                entities.addAll(response.hots);
            }
            if (response.comments != null && !response.comments.isEmpty()) {
                entities.add(createHeader(0, this.getString(R.string.new_comments)));
                entities.addAll(response.comments);
            }
            pageCount = response.cmt_sum % pageSize == 0 ? (response.cmt_sum / pageSize) : (response.cmt_sum / pageSize + 1);
            pageIndex = 2;
            adapter.setEntities(bindContentInfo(entities));
            if (entities.isEmpty()) {
                listView.setVisibility(View.INVISIBLE);
                loadingView.showEmpty(getEmptyIconResId(), getEmptyTextResId());
            } else {
                loadingView.hideEmpty();
                listView.setVisibility(View.VISIBLE);
            }
            updateLoadMoreState();
            applyCommentStates();
        } else {
            pageIndex = pageIndex + 1;
            adapter.addEntities(bindContentInfo(response.comments));
            finishRefresh();
            updateLoadMoreState();
        }
    }

    /**
     * Both lookups are separate callbacks, and each updates the adapter only when it gets a
     * non-null map keyed by comment id. Either one may finish first.
     */
    private void applyCommentStates() {
        CommentHelper.loadLikeStates(activity, new Action1<HashMap<Long,Boolean>>() {
            @Override
            public void call(HashMap<Long, Boolean> likeStates) {
                if (likeStates != null)
                    adapter.setLikeStates(likeStates);
            }
        });
        CommentHelper.loadOpposeStates(activity, new Action1<HashMap<Long,Boolean>>() {
            @Override
            public void call(HashMap<Long, Boolean> opposeStates) {
                if (opposeStates != null)
                    adapter.setOpposeStates(opposeStates);
            }
        });
    }

    /**
     * Returns false here, so loadComments is used. A subclass that returns true switches
     * requestComments to the topic call.
     */
    protected boolean isTopicMode() {
        return false;
    }

    protected int getEmptyIconResId() {
        return R.drawable.loading_sofa;
    }

    protected int getEmptyTextResId() {
        return R.string.no_comments;
    }

    /**
     * More data exists while the next page to request does not pass the page count. With pageCount
     * 0, pageIndex 2 makes it false right after the first refresh.
     */
    private void updateLoadMoreState() {
        if (pageIndex > pageCount) {
            listView.setHasMoreData(false);
        } else {
            listView.setHasMoreData(true);
        }
    }

    /**
     * Both completion calls are made because the caller does not track whether a pull-down or a
     * pull-up started the request.
     */
    private void finishRefresh() {
        loading = false;
        // 通知更新完成列表
        listView.onPullDownRefreshComplete();
        listView.onPullUpRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
        // 下拉
        if (!loading) reloadComments();
    }

    /**
     * pageIndex - 1 is the last page already loaded. With pageCount 3 and pageIndex 3, page 2 is
     * loaded and 2 < 3, so page 3 is fetched. With pageIndex 4 the toast tells the user the data
     * is over.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
        if (loading) return;
        // 上拉加载更多
        int currentPage = pageIndex - 1;
        if (currentPage < pageCount) {
            loadNextPage();
        } else {
            finishRefresh();
            listView.setHasMoreData(false);
            showToast(R.string.dataisover);
        }
    }

    /**
     * Header rows are CommentEntity objects whose content holds the section label. Every caller
     * passes 0 as the id.
     */
    private CommentEntity createHeader(int id, String headerText) {
        CommentEntity commentEntity = new CommentEntity();
        commentEntity.content = headerText;
        commentEntity.comment_id = id;
        commentEntity.title = title;
        return commentEntity;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left://返回
                finishActi(this, 1);
                break;
            case R.id.comment_floor_write_layout:
                if (canComment) {
                    // A blank or whitespace-only source id is rejected before the reply screen is
                    // opened, the same check reloadComments makes with TextUtils.isEmpty.
                    if (topicSourceId == null || topicSourceId.trim().equals("")) {
                        showToast(R.string.article_parameter_wrong);
                        return;
                    }
                    Intent intent = new Intent(this, ReplyCommentActivity.class);
                    intent.putExtra("topic_id", topicId);
                    intent.putExtra("content_id", topicSourceId);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                    intent.putExtra("app_id", appId);
                    intent.putExtra("share_site_id", shareSiteId);
                    intent.putExtra("draft", getDraft());
                    // Request code 500 is the value onActivityResult checks to know the reply
                    // screen has returned.
                    startActivityForResult(intent, 500);
                } else {
                    showToast(getString(R.string.notcomment));
                }
                break;
            default:
                break;
        }
    }

    /**
     * RESULT_OK is set before finishing so the screen that opened this list gets an OK result when
     * the user leaves through the back button in the title bar.
     */
    @Override
    protected void finishActi(Activity context, int type) {
        setResult(RESULT_OK);
        super.finishActi(context, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply screen returning no data still triggers a reload. With data, the list reloads
        // unless isCommentSucceed is explicitly false, since that extra defaults to true.
        if (resultCode == RESULT_OK && requestCode == 500) {
            if (data != null) {
                boolean isCommentSucceed = data.getBooleanExtra("isCommentSucceed", true);
                if (isCommentSucceed) {
                    reloadComments();
                }
            } else {
                reloadComments();
            }
            // Called after the reload decision so the draft text is stored even when the comment
            // was not sent.
            applyDraft(data);
        }
    }

    private void applyDraft(Intent data) {
        // With no result data the previous draft and description text stay as they were.
        if (data == null) return;
        draft = data.getStringExtra("draft");
        CharSequence description;
        // An empty or missing draft shows the normal write-comment prompt. Otherwise the draft
        // label is shown in one color, followed by the draft text in grey.
        if (TextUtils.isEmpty(draft)){
            description=getString(R.string.write_comment);
        }else {
            description =Html.fromHtml("<font color='#e84827'>" + getString(R.string.comment_draft) + "</font><font color='#999999'>" + draft + "</font>");
        }
        descText.setText(description);
    }

    /**
     * Copies each SDK Comment into a CommentEntity field by field. It calls itself on nested
     * replies, so the whole reply tree is converted. A null input gives null, which
     * bindContentInfo then turns into an empty list.
     */
    private ArrayList<CommentEntity> convertComments(ArrayList<Comment> comments) {
        if (comments == null) return null;
        ArrayList<CommentEntity> entities = new ArrayList<CommentEntity>();
        for (int i = 0; i < comments.size(); i++) {
            CommentEntity entity = new CommentEntity();
            entity.setCreate_time(comments.get(i).create_time);
            entity.comment_id = comments.get(i).comment_id;
            entity.content = comments.get(i).content;
            entity.support_count = comments.get(i).support_count;
            entity.oppose_count = comments.get(i).oppose_count;
            entity.reply_count = comments.get(i).reply_count;
            entity.top = comments.get(i).top;
            entity.ip = comments.get(i).ip;
            entity.ip_location = comments.get(i).ip_location;
            entity.from = comments.get(i).from;
            entity.passport = comments.get(i).passport;
            entity.score = comments.get(i).score;
            entity.metadata = comments.get(i).metadata;
            entity.childComment =(CommentEntity)comments.get(i).childComment;
            entity.comments = convertComments(comments.get(i).comments);
            entity.attachments = comments.get(i).attachments;
            entity.reply_id = comments.get(i).reply_id;
            entities.add(entity);
        }
        return entities;
    }
}
