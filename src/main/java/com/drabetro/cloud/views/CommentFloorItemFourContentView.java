/*
 * Shows one comment entry inside itself, using an inflated row that holds the avatar, names,
 * content, time, location and a like control. bindData fills the texts and loads the avatar.
 * bindComment colours the like icon from commentSupportMap, and a tap sends a support request. On
 * success the comment's count goes up, the comment is marked and saved as supported, and the
 * OnSupportListener is called. Views are looked up once at construction, so both bind methods can
 * run again on the same instance.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.EmojiUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.helper.CommentHelper;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.ViewUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.xjmty.ichangji.R;

import java.util.HashMap;

public class CommentFloorItemFourContentView extends FrameLayout {
    private TextView sizeView;
    private TextView contentView;
    private TextView datetimeView;
    private TextView locationView;
    private TextView likeCountView;
    private ImageView iconView;
    private TextView titleView;
    protected ImageLoader imageLoader;
    private RelativeLayout titleLayout;
    private TextView recoverNameView;
    private TextView recoverView;

    private View likeLayout;
    TextView likeIconView;

    public CommentFloorItemFourContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CommentFloorItemFourContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * count is shown as plain decimal, and content passes through EmojiUtils before display.
     */
    public void bindData(String iconUrl, String recoverName, String title, int count, String content, String location, long datetime) {
        titleView.setText(title);
        sizeView.setText(count + "");
        contentView.setText(EmojiUtils.unicodeToEmojiString(content));
        locationView.setText(TextUtils.isEmpty(location) ? getResources().getString(R.string.unknown) : location);
        // The location text is still set, but the view is hidden on every bind.
        locationView.setVisibility(View.GONE);
        datetimeView.setText(formatTime(datetime));
        recoverNameView.setText(recoverName);
        // The loader singleton is cached in the avatar's tag on the first bind and read back on
        // later binds.
        if (iconView.getTag() == null) {
            imageLoader = ImageLoader.getInstance();
            iconView.setTag(imageLoader);
        } else {
            imageLoader = (ImageLoader) iconView.getTag();
        }
        imageLoader.displayImage(iconUrl, iconView, ImageOptionsUtils.getCommentIconOptions());
    }


    public void bindComment(final Comment comment, final HashMap<Long, Boolean> commentSupportMap, final OnSupportListener supportListener) {
        final int colorTheme = ActivityUtils.getThemeColor(getContext());
        // INVISIBLE keeps the like control's space in the row when system comments are off, so the
        // row layout does not shift.
        if (ActivityUtils.isOpenSysComment(getContext())) {
            likeLayout.setVisibility(View.VISIBLE);
        } else {
            likeLayout.setVisibility(View.INVISIBLE);
        }
        // Supported comments get the theme colour and the supported icon string, and the rest get
        // grey and the plain support icon.
        int likeColor = CommentHelper.isSupported(comment, commentSupportMap)
                ? colorTheme : getContext().getResources().getColor(R.color.color_cecece);
        int iconStringResId = CommentHelper.isSupported(comment, commentSupportMap)
                ? R.string.text_icon_comment_supported : R.string.text_icon_comment_support;
        BgTool.setTextColorAndIcon(getContext(), likeIconView, iconStringResId, likeColor);
        // Widens the like control's touch area by 10dp on each side.
        ViewUtil.setTouchDelegate(likeLayout,
                getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP));
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A comment already counted as supported gets a toast and no request, so repeat
                // taps send nothing.
                if (CommentHelper.isSupported(comment, commentSupportMap)) {
                    ToastUtils.show(getContext(), getContext().getResources().getString(R.string.zan_over));
                    return;
                }
                CTMediaCloudRequest.getInstance().requestCommentSupport(comment.comment_id, new CmsSubscriber(getContext()) {
                    @Override
                    public void onSuccess(Object result) {
                        // The count is changed on the Comment object itself, so a later
                        // bindComment with the same object shows the new number.
                        comment.support_count++;
                        likeIconView.setTextColor(colorTheme);
                        BgTool.setTextColorAndIcon(getContext(), likeIconView, R.string.text_icon_comment_supported);
                        ToastUtils.show(getContext(), getContext().getResources().getString(R.string.zan_success));
                        // The comment is marked through CommentHelper and the result saved before
                        // the listener is told.
                        CommentHelper.saveSupported(getContext(), CommentHelper.markSupported(comment, commentSupportMap));
                        if (supportListener != null) {
                            supportListener.onSupport(comment);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure only the message is shown, and the like icon and count stay
                        // as they were.
                        ToastUtils.show(getContext(), msg);
                    }
                });
            }
        });
        // Filled from the count at bind time.
        likeCountView.setText(comment.support_count + "");
    }

    public TextView getTvContent() {
        return contentView;
    }

    /**
     * Unchecked cast, so a view of the wrong type fails only where the result is assigned.
     */
    private <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    /**
     * With system comments on, time is taken as seconds and scaled to milliseconds, so 1700000000
     * becomes 1700000000000; otherwise it is passed through unchanged.
     */
    private String formatTime(long time) {
        if (ActivityUtils.isOpenSysComment(getContext())) {
            return TimerUtils.friendly_time_comment(getContext(), time * 1000);
        }
        return TimerUtils.friendly_time_comment(getContext(), time);
    }

    private void initView() {
        inflateViews();
    }

    private void inflateViews() {
        // No parent is passed, so the layout root's own layout params are dropped and addView
        // gives it this FrameLayout's default params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_comment_floor_item_four_content, null);
        titleView = findView(view, R.id.view_comment_floor_item_title);
        sizeView = findView(view, R.id.view_comment_floor_item_size);
        contentView = findView(view, R.id.tv_comment_floor_item_content);
        datetimeView = findView(view, R.id.tv_comment_floor_item_datetime);
        titleLayout = findView(view, R.id.rl_title_comment_floor_item);
        locationView = findView(view, R.id.view_comment_floor_item_location);

        likeLayout = findView(view, R.id.view_comment_floor_item_like_layout);
        likeIconView = findView(view, R.id.view_comment_floor_item_like_icon);
        likeCountView = findView(view, R.id.view_comment_floor_item_like);
        recoverNameView = findView(view, R.id.tv_comment_floor_item_recover_name);
        iconView = findView(view, R.id.comment_floor_item_icon);
        recoverView = findView(view, R.id.tv_comment_floor_item_recover);
        addView(view);
    }

    /**
     * A null listener is allowed, and the click then does nothing.
     */
    public void setRecoverClick(final OnRecoverClickListener listener) {
        recoverView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRecoverClick();
                }
            }
        });


    }

    /**
     * Called only after a support request succeeds.
     */
    public interface OnSupportListener {
        void onSupport(Comment comment);
    }

    public interface OnRecoverClickListener {

        void onRecoverClick();

    }
}
