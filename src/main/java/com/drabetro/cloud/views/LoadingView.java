package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xjmty.ichangji.R;

/**
 * Covers a page while it loads and when loading failed or found nothing; hidden once the page has
 * data. It starts in the loading look. The loading flag is separate from the look: pages set it
 * for any load, also for loads behind a page already shown.
 */
public class LoadingView extends FrameLayout {
    private View loadingLayout;
    private TextView failedView;
    private TextView emptyView;
    private boolean isLoading;
    private OnFailedClickListener failedClickListener;

    public interface OnFailedClickListener {
        void onFailedClick();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.loading_view, this);
        setBackgroundColor(Color.WHITE);
        loadingLayout = findViewById(R.id.loading_layout);
        failedView = findViewById(R.id.loading_failed);
        emptyView = findViewById(R.id.loading_empty);
        failedView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (failedClickListener != null) failedClickListener.onFailedClick();
            }
        });
    }

    public void setFailedClickListener(OnFailedClickListener listener) {
        failedClickListener = listener;
    }

    private void show(View state) {
        setVisibility(state == null ? GONE : VISIBLE);
        loadingLayout.setVisibility(state == loadingLayout ? VISIBLE : GONE);
        failedView.setVisibility(state == failedView ? VISIBLE : GONE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        isLoading = state == loadingLayout;
    }

    public void startLoading() {
        show(loadingLayout);
    }

    public void showLoading() {
        startLoading();
    }

    public void setIsLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Hides the view: the page has its data.
     */
    public void loadSuccess() {
        show(null);
    }

    public void stopLoading() {
        loadSuccess();
    }

    public void hideEmpty() {
        loadSuccess();
    }

    /**
     * The failed look; a tap on it calls the failed-click listener.
     */
    public void loadFailed() {
        setFailLayout(R.string.load_fail_retry);
    }

    public void setFailLayout(int textRes) {
        failedView.setText(textRes);
        show(failedView);
    }

    public void loadNoData() {
        showEmpty(0, R.string.no_data);
    }

    public void loadEmpty() {
        showEmpty(0, R.string.no_content);
    }

    /**
     * The empty look with the given picture (0 for none) above the given text.
     */
    public void showEmpty(int iconRes, int textRes) {
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        emptyView.setText(textRes);
        show(emptyView);
    }
}
