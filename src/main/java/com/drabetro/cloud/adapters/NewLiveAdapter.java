/*
 * Binds a live-stream item to a card: it sizes the image to a 16:9 box across the screen, loads
 * the thumbnail, sets the title, and picks the status tag and time line from live_is_start.
 * convert only gathers the four views and hands them to bindItem, which does all the work.
 */
package com.drabetro.cloud.adapters;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.ImageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.xjmty.ichangji.R;

public class NewLiveAdapter extends BaseQuickAdapter<NewItem, BaseViewHolder> {
    public NewLiveAdapter(int layoutResId) {
        super(layoutResId);
    }

    private void bindItem(NewItem newItem, ImageView imageView, TextView textView, TextView tag, TextView timeText) {
        // A null item returns before any view is touched.
        if (newItem == null) {
            return;
        }
        // The image is screen width minus 15dp on each side, with height 9/16 of that.
        int imgWidth = DeviceUtils.getScreenWidth(getContext()) - getDimenByDp(15) * 2;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = imgWidth;
        // Example: a 1080px screen with DIMEN_15DP at 45px gives 1080 - 90 = 990 wide and 990 * 9
        // / 16 = 556 high after integer division.
        layoutParams.height = imgWidth * 9 / 16;
        ImageUtils.displayImage(newItem.getThumb(), imageView, ImageOptionsUtils.getListOptions(15));

        textView.setText(newItem.getTitle());
        // 0 shows the not-yet-started tag with the start time, 1 the live tag with the end time,
        // and 2 the ended tag with the end time; any other value leaves the tag and time text
        // unchanged.
        switch (newItem.getLive_is_start()) {
            case 0:
                tag.setBackground(getContext().getResources().getDrawable(R.drawable.shangyue_live_begin_start));
                tag.setText(getContext().getString(R.string.lan_yue_live_begin_start));
                // The start time is followed by the start string resource; the two later cases
                // append the end string to the end time instead.
                timeText.setText(newItem.getLive_starttime() + getContext().getString(R.string.start));
                break;
            case 1:
                tag.setBackground(getContext().getResources().getDrawable(R.drawable.shangyue_live));
                tag.setText(getContext().getString(R.string.shangyue_living));
                timeText.setText(newItem.getLive_endtime() + getContext().getString(R.string.end));
                break;
            case 2:
                tag.setBackground(getContext().getResources().getDrawable(R.drawable.drawable_33333));
                tag.setText(getContext().getString(R.string.is_end));
                timeText.setText(newItem.getLive_endtime() + getContext().getString(R.string.end));
                break;
            default:
                break;
        }
    }

    /**
     * Same name-based lookup as in CollectsVideoAdapter: dpValue 15 becomes "DIMEN_15DP", and a
     * missing resource returns 0, so the image would then span the full screen width.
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
        // The four views are fetched by id, so the row layout passed to the constructor must
        // contain iv_img, tv_title, tv_tag and tv_time.
        ImageView imageView = holder.getView(R.id.iv_img);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvTag = holder.getView(R.id.tv_tag);
        TextView tvTime = holder.getView(R.id.tv_time);
        bindItem(newItem, imageView, tvTitle, tvTag, tvTime);
    }
}
