/*
 * Keeps the content an activity shows and, on demand, pops a one-item reply menu over a comment.
 * Tapping the item closes the popup and hands the content fields and the tapped comment to
 * CommentHelper.replyComment. Each showPopup builds a new PopupWindow and keeps only the latest in
 * popup, which isPopupShowing and dismissPopup act on.
 */
package com.drabetro.cloud.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drabetro.cloud.entities.CommentEntity;
import com.drabetro.cloud.helper.CommentHelper;
import com.xjmty.ichangji.R;

/**
 * The menu over a tapped comment when the site's own comment system is off: "reply" opens the
 * reply screen for that comment.
 */
public class CommentPopupWindow {
    private final Activity activity;
    private final long contentId;
    private final String contentTitle;
    private final String contentUrl;
    private final String contentCategory;
    private final int contentType;
    /**
     * Null until the first showPopup; the null check in isPopupShowing covers that, so
     * dismissPopup may be called at any time.
     */
    private PopupWindow popup;

    public CommentPopupWindow(Activity activity, long contentId, String contentTitle, String contentUrl, String contentCategory, int contentType) {
        this.activity = activity;
        this.contentId = contentId;
        this.contentTitle = contentTitle;
        this.contentUrl = contentUrl;
        this.contentCategory = contentCategory;
        this.contentType = contentType;
    }

    public boolean isPopupShowing() {
        return popup != null && popup.isShowing();
    }

    public void dismissPopup() {
        if (isPopupShowing()) popup.dismiss();
    }

    /**
     * Shows the menu at screen height y over anchor.
     */
    public void showPopup(View anchor, int y, final CommentEntity entity) {
        TextView reply = (TextView) View.inflate(activity, R.layout.popup_comment_reply, null);
        // The comment is captured per call, so the reply goes to the comment of this showPopup.
        reply.setOnClickListener(v -> {
            dismissPopup();
            CommentHelper.replyComment(activity, contentId, contentTitle, contentUrl, contentCategory, contentType, null, entity);
        });
        // Focusable true, so the popup takes key focus and the back key closes it.
        popup = new PopupWindow(reply, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // y is measured down from the top of the window, with the menu centred across it.
        popup.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
    }
}
