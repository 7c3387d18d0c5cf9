package com.drabetro.cloud.feedback;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Only its item spacing is used here.
 */
public class FeedBackHomeActivity {

    /**
     * space between two items, edge before the first and after the last.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;
        private final int edge;

        public SpaceItemDecoration(int space, int edge) {
            this.space = space;
            this.edge = edge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            outRect.left = position == 0 ? edge : space;
            outRect.right = position == state.getItemCount() - 1 ? edge : 0;
        }
    }
}
