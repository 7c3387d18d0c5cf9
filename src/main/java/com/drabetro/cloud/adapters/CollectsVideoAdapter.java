/*
 * Binds a collected video to a tile: the tile is sized to a third of the screen width, the
 * thumbnail is loaded with Glide, and a view-count label is filled in and then hidden.
 */
package com.drabetro.cloud.adapters;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.DisplayUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.entities.NewItem;
import com.xjmty.ichangji.R;

import java.text.DecimalFormat;

public class CollectsVideoAdapter extends BaseQuickAdapter<NewItem, BaseViewHolder> {
    public CollectsVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Counts of 10000 and up are shown in units of 10000 with one decimal and a "w" suffix, e.g.
     * 12345 gives 1.2345, formatted as "1.2w"; smaller counts print as-is, e.g. 9999 gives "9999".
     */
    private String formatCount(int click) {
        if (click >= 10000) {
            DecimalFormat df = new DecimalFormat("#.0");
            return df.format(click / 10000.0) + "w";
        } else {
            return click + "";
        }
    }

    /**
     * Looks up a dimension resource by name, e.g. 4 becomes "DIMEN_4DP"; a missing name yields id
     * 0, getDimensionPixelSize then throws, and the method returns 0.
     */
    protected int getDimenByDp(int dpValue) {
        Resources res = getContext().getResources();
        int id = res.getIdentifier("DIMEN_" + dpValue + "DP", "dimen", getContext().getPackageName());
        try {
            return res.getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewItem newItem) {
        ImageView imageView = holder.findView(R.id.iv_thumb);
        TextView textView = holder.findView(R.id.tv_title);
        TextView number = holder.findView(R.id.tv_look_num);
        RelativeLayout layout = holder.findView(R.id.rl_layout);
        // Example: a 1080px screen with DIMEN_4DP at 12px gives (1080 - 12) / 3 = 356, and the
        // height 356 * 166 / 124 is cut by integer division to 476.
        float width = (DisplayUtils.getScreenWidth(getContext()) - getDimenByDp(4)) / 3.0f;
        int w = (int) width;
        int h = w * 166 / 124;
        layout.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
        Glide.with(getContext())
                .load(newItem.getThumb())
                .into(imageView);
        number.setText(getContext().getResources().getString(R.string.watch_num) + formatCount(newItem.getPv()));
        // GONE hides the label and removes its space from the layout.
        number.setVisibility(View.GONE);
    }
}
