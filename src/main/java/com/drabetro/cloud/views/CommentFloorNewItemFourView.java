/*
 * Draws a chain of replies as nested copies of itself. Each level binds the first entry of the
 * list to its content view, trims the list, and hands the rest to a child view of the same class
 * inflated from its layout. The list passed in is changed in place and is empty once the top-level
 * bindComments returns. When the chain is not full and chainSize exceeds collapseThreshold, it is
 * cut short and its last level turns into a show all control; when it is full, the deepest level
 * shows hide all. A tap on a level opens a popup or routes the click to CommentHelper.
 */
package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.CommentListAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.CommentEntity;
import com.drabetro.cloud.helper.CommentHelper;
import com.cmstopcloud.librarys.utils.BgTool;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.xjmty.ichangji.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentFloorNewItemFourView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    /**
     * Raw screen Y of the last ACTION_DOWN, used both to tell a tap from a drag and to place the
     * popup.
     */
    private float touchDownY;
    /**
     * The entry this level shows, and the one that reply, popup and click handling all act on.
     */
    private CommentEntity entity;
    /**
     * Compared against chainSize and list sizes to decide when the chain collapses behind a show all
     * control.
     */
    private static int collapseThreshold = 3;
    private TextView showAllIcon;
    private TextView showAllText;
    private CommentFloorNewItemFourView replyView;
    private CommentFloorItemFourContentView contentView;
    private LinearLayout replyLayout;
    private LinearLayout showAllLayout;
    private RelativeLayout hideAllLayout;
    private OnHideAllListener hideAllListener;
    /**
     * Defaults to a no-op, so a show all click before setOnShowAllListener does nothing instead of
     * failing.
     */
    private OnShowAllListener showAllListener = new OnShowAllListener() {
        @Override
        public void onShowAll() {

        }
    };
    private CommentListAdapter adapter;
    private Activity activity;
    private long contentId;
    private String contentTitle;
    private String contentUrl;
    private String contentCategory;
    private int contentType;
    private String contentDesc;
    private HashMap<Long, Boolean> supportMap;
    private HashMap<Long, Boolean> commentSupportMap;
    /**
     * Created afresh on every bindComments call, and null before the first one.
     */
    private CommentPopupWindow popupWindow;

    public CommentFloorNewItemFourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CommentFloorNewItemFourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }


    private void initView() {
        // Listening on itself lets taps anywhere on this level reach onTouch.
        this.setOnTouchListener(this);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Inflates one level, including its nested child view. The child copies this level's show all
     * and hide all listeners at this moment, so both listeners must be set before bindComments to
     * reach every level. Icon tinting uses activity, which bindComments assigns before calling
     * this.
     */
    private void createReplyView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_comment_floor_new_item_four, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        replyView = findView(view, R.id.view_comment_floor_item_reply);
        replyView.setOnShowAllListener(showAllListener);
        contentView = findView(view, R.id.view_comment_floor_item_content);
        showAllIcon = findView(view, R.id.show_all_comments_tv_icon);
        BgTool.setTextColorAndIcon(activity, showAllIcon, R.string.text_icon_comment_drop_down);
        showAllLayout = findView(view, R.id.ll_show_all_comments);
        replyLayout = findView(view, R.id.ll_reply_comment_floor_item);
        showAllLayout.setOnClickListener(this);
        showAllText = findView(view, R.id.tv_show_all_comments);
        hideAllLayout = findView(view, R.id.rl_hide_all_comments);
        replyView.setOnHideAllListener(hideAllListener);
        hideAllLayout.setOnClickListener(this);
        TextView hideAllIcon = findView(view, R.id.hide_all_comments_tv_icon);
        BgTool.setTextColorAndIcon(activity, hideAllIcon, R.string.text_icon_pull);
        addView(view);
    }

    /**
     * Each call clears the children and rebuilds the level, so a recycled view carries nothing
     * over from its last use.
     */
    public void bindComments( Activity activity, CommentListAdapter adapter, String colIcon, ArrayList<CommentEntity> originalEntities, final int chainSize, boolean isfull, final long contentId, String contentTitle, String contentUrl, String contentCategory, int contentType, String contentDesc, HashMap<Long, Boolean> supportMap, HashMap<Long, Boolean> commentSupportMap) {
        this.activity = activity;
        this.adapter = adapter;
        popupWindow = new CommentPopupWindow(activity, contentId, contentTitle, contentUrl, contentCategory, contentType);
        this.contentId = contentId;
        this.contentTitle = contentTitle;
        this.contentUrl = contentUrl;
        this.contentCategory = contentCategory;
        this.contentType = contentType;
        this.contentDesc = contentDesc;
        this.supportMap = supportMap;
        this.commentSupportMap = commentSupportMap;
        removeAllViews();
        setVisibility(VISIBLE);
        // Null or empty input hides the whole level.
        if (originalEntities == null || originalEntities.size() == 0) {
            setVisibility(GONE);
            return;
        }
        createReplyView();
        entity = originalEntities.get(0);
        // The author's nickname becomes the title and the target's nickname the reply name. count
        // is the number of entries left at this level, not the full chain length.
        contentView.bindData(entity.passport.img_url, entity.target_passport.nickname, entity.passport.nickname, originalEntities.size(), entity.content, entity.ip_location, entity.create_time);
        this.contentView.bindComment(entity, commentSupportMap, new CommentFloorItemFourContentView.OnSupportListener() {
            @Override
            public void onSupport(Comment comment) {
                adapter.onCommentSupported(comment);
            }
        });

        this.contentView.setRecoverClick(new CommentFloorItemFourContentView.OnRecoverClickListener() {
            @Override
            public void onRecoverClick() {
                CommentHelper.replyComment(activity, contentId, contentTitle, contentUrl,
                        contentCategory, contentType, contentDesc, entity);
            }
        });
        // Reached at the single remaining entry of a collapsed chain: its content is hidden, only
        // show all appears, and removing the entry ends the recursion below.
        if (!isfull && chainSize > collapseThreshold && originalEntities.size() == 1) {
            contentView.setVisibility(GONE);
            contentView.getTvContent().setVisibility(GONE);
            showAllLayout.setVisibility(VISIBLE);
            hideAllLayout.setVisibility(GONE);
            originalEntities.remove(0);
        } else {
            replyLayout.setVisibility(VISIBLE);
            // Outside full mode, intermediate levels show neither control.
            if (!isfull) {
                showAllLayout.setVisibility(GONE);
                hideAllLayout.setVisibility(GONE);
            } else {
                // In full mode only the deepest level, holding the last entry, offers hide all.
                if (originalEntities.size() == 1) {
                    showAllLayout.setVisibility(GONE);
                    hideAllLayout.setVisibility(VISIBLE);
                } else {
                    showAllLayout.setVisibility(GONE);
                    hideAllLayout.setVisibility(GONE);
                }
            }
            // At the top level, where size equals chainSize and chainSize is over 3, only entries 1..3
            // are kept, and size is at least 4 there. Example: chainSize 6 with 6 entries. The top
            // shows entry 0, children show entries 1 and 2, and entry 3's level collapses to show
            // all.
            if (!isfull && chainSize > collapseThreshold && originalEntities.size() == chainSize) {
                ArrayList<CommentEntity> entities = new ArrayList<>();
                for (int i = 1; i <= collapseThreshold; i++) {
                    entities.add(originalEntities.get(i));
                }
                originalEntities.clear();
                originalEntities.addAll(entities);
            } else {
                // Every other case drops the entry just shown, so each child gets one entry fewer.
                originalEntities.remove(0);
            }
        }
        // Recursion stops once the list is empty.
        if (originalEntities.size() > 0) {
            replyView.setVisibility(VISIBLE);
            replyView.bindComments(activity, adapter, colIcon, originalEntities, chainSize, isfull, contentId, contentTitle, contentUrl, contentCategory, contentType, contentDesc, supportMap, commentSupportMap);
        } else {
            replyView.setVisibility(GONE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_show_all_comments:
                showAllListener.onShowAll();
                break;
            case R.id.rl_hide_all_comments:
                if (hideAllListener != null)
                    hideAllListener.onHideAll();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // A tap is an ACTION_UP within 5 raw pixels vertically of the down, and longer
                // moves are ignored.
                if (Math.abs(event.getRawY() - touchDownY) < 5) {
                    // The popup is used only after a bind and only with system comments off, and
                    // repeated taps toggle it. Otherwise the tap goes to handleCommentClick with
                    // this level's entry.
                    if (popupWindow != null && !ActivityUtils.isOpenSysComment(activity)) {
                        if (popupWindow.isPopupShowing()) {
                            popupWindow.dismissPopup();
                        } else {
                            popupWindow.showPopup(v, (int) touchDownY, entity);
                        }
                    } else {
                        CommentHelper.handleCommentClick(activity, contentView.getTvContent(),
                                contentId, contentTitle, contentUrl,
                                contentCategory, contentType, contentDesc,
                                entity, commentSupportMap);
                        break;
                    }
                }
                break;
        }
        // Returning true claims the whole gesture, so this view also receives the matching
        // ACTION_UP.
        return true;
    }

    public void setOnHideAllListener(OnHideAllListener hideAllListener) {
        this.hideAllListener = hideAllListener;
    }

    public void setOnShowAllListener(OnShowAllListener showAllListener) {
        this.showAllListener = showAllListener;
    }

    public interface OnHideAllListener {
        void onHideAll();
    }

    public interface OnShowAllListener {
        void onShowAll();
    }
}
