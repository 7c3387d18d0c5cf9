/*
 * Supplies a ListView as the refreshable view and reports reaching its end to the base class. The
 * base class starts a load only when scroll loading is enabled.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBases<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        ListView view = new ListView(context);
        // onScroll can fire repeatedly while the last row is visible; the base class's loading and
        // hasMoreData guards turn that into at most one running load.
        view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only after the list has moved, so a short first page does not load the next.
                if (firstVisibleItem > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    onScrolledToEnd();
                }
            }
        });
        return view;
    }
}
