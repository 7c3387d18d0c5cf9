/*
 * Stacks a header text, the subclass's scrolling view and a footer text, and drives them with
 * touch handling and two flags, refreshing and loading. At most one of the flags is set at a time.
 * Pulling down at the top grows the header by half the finger distance, and releasing past about
 * 60 dp starts a refresh. Pulling up at the bottom, or reaching the end with scroll loading on,
 * starts a load while more data remains. The footer shows the loading text, or the no-more-data
 * text after setHasMoreData(false).
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xjmty.ichangji.R;

/**
 * A vertical layout around a scrolling view: pulling down at its top refreshes, reaching its end
 * (scroll load) or pulling up there (pull load) loads more. The listener gets both requests; the
 * owner ends them with onPullDownRefreshComplete / onPullUpRefreshComplete.
 */
public abstract class PullToRefreshBases<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBases<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBases<V> refreshView);
    }

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    /**
     * Pull distance in pixels at which releasing refreshes: 60 dp, e.g. 90 px at density 1.5. A
     * quarter of it pads the footer.
     */
    private final int threshold;
    private final int touchSlop;
    private OnRefreshListener<T> listener;
    private boolean pullLoadEnabled = true;
    private boolean scrollLoadEnabled;
    private boolean hasMoreData = true;
    private boolean refreshing;
    private boolean loading;
    private CharSequence lastUpdated;
    /**
     * Finger y recorded at ACTION_DOWN while intercepting; both touch methods measure the drag
     * from it.
     */
    private float downY;

    public PullToRefreshBases(Context context) {
        this(context, null);
    }

    public PullToRefreshBases(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setVisibility(GONE);
        // The header starts gone with height 0; setHeader resizes it as the drag goes on.
        addView(headerView, LayoutParams.MATCH_PARENT, 0);
        refreshableView = createRefreshableView(context);
        // Height 0 with weight 1 gives the scrolling view all the height the header and footer
        // leave.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, threshold / 4, 0, threshold / 4);
        footerView.setVisibility(GONE);
        addView(footerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        // While a load runs, the footer keeps its loading text; onPullUpRefreshComplete shows the
        // new state when the load ends.
        if (!loading) {
            showFooter(hasMoreData ? 0 : R.string.ptr_no_more_data);
        }
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdated = label;
    }

    /** Starts a refresh as if pulled, after delayMillis. */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        // Posting runs the start on the UI thread after delayMillis; startRefreshing still does
        // nothing if a refresh or load is running by then.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        refreshing = false;
        // Collapses the header back to zero height and resets its text.
        setHeader(0, R.string.ptr_pull_to_refresh);
    }

    public void onPullUpRefreshComplete() {
        loading = false;
        showFooter(hasMoreData ? 0 : R.string.ptr_no_more_data);
    }

    /** Subclasses call this when their view has been scrolled to its end. */
    protected void onScrolledToEnd() {
        if (scrollLoadEnabled) {
            startLoading();
        }
    }

    private void startRefreshing() {
        // This guard blocks a second request while one is running, so the listener sees one
        // request until the owner completes it.
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        setHeader(threshold, R.string.ptr_refreshing);
        if (listener != null) {
            listener.onPullDownToRefresh(this);
        }
    }

    private void startLoading() {
        // No load starts after setHasMoreData(false), so reaching the end stops asking for more.
        if (refreshing || loading || !hasMoreData) {
            return;
        }
        loading = true;
        showFooter(R.string.ptr_loading);
        if (listener != null) {
            listener.onPullUpToRefresh(this);
        }
    }

    private void setHeader(int height, int textRes) {
        String text = getContext().getString(textRes);
        // When a last-updated label has been set, the header gets a second line built from
        // R.string.ptr_last_updated.
        headerView.setText(lastUpdated == null ? text : text + "\n" + getContext().getString(R.string.ptr_last_updated, lastUpdated));
        // Changes the height on the existing layout params, so requestLayout below is what makes
        // the new size take effect.
        headerView.getLayoutParams().height = height;
        headerView.setVisibility(height > 0 ? VISIBLE : GONE);
        headerView.requestLayout();
    }

    private void showFooter(int textRes) {
        footerView.setVisibility(textRes == 0 ? GONE : VISIBLE);
        if (textRes != 0) {
            footerView.setText(textRes);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // Not intercepting the down lets the scrolling view receive the gesture; only a later
            // move can be taken over.
            return false;
        }
        float dy = ev.getY() - downY;
        // A move is taken over only outside a refresh or load, and only past the touch slop. A
        // downward drag counts when the view cannot scroll further up; an upward drag counts when
        // pull loading is on and the view cannot scroll further down.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loading
                && (dy > touchSlop && !refreshableView.canScrollVertically(-1)
                || dy < -touchSlop && pullLoadEnabled && !refreshableView.canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The whole-pixel drag is halved, so the header grows at half the finger's speed; e.g. a
        // 200 px drag gives 100, past a 90 px threshold.
        int pulled = (int) (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pulled > 0 && !refreshing) {
                    setHeader(pulled, pulled >= threshold ? R.string.ptr_release_to_refresh : R.string.ptr_pull_to_refresh);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing at or past the threshold refreshes. Otherwise, a pull up of at least
                // half the threshold loads more when pull loading is on: with threshold 90, a 90
                // px upward drag gives -45, which qualifies.
                if (pulled >= threshold) {
                    startRefreshing();
                } else {
                    if (!refreshing) {
                        // An unfinished pull collapses the header, unless a running refresh is
                        // showing it.
                        setHeader(0, R.string.ptr_pull_to_refresh);
                    }
                    if (pulled <= -threshold / 2 && pullLoadEnabled) {
                        startLoading();
                    }
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming here once it has been intercepted.
        return true;
    }
}
