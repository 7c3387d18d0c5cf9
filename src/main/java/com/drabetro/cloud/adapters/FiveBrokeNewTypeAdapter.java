/*
 * Draws a category chip whose background and text colour switch on the item's select flag: one
 * background with white text when selected, another with #878B8F text otherwise.
 */
package com.drabetro.cloud.adapters;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.broken.entities.BrokeMenuEntity;
import com.xjmty.ichangji.R;

public class FiveBrokeNewTypeAdapter extends BaseQuickAdapter<BrokeMenuEntity.BrokeMenuItem, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder holder, BrokeMenuEntity.BrokeMenuItem brokeMenuItem) {
        TextView textView = holder.getView(R.id.tv_name);
        textView.setText(brokeMenuItem.getName());
        //根据状态更换背景
        if (brokeMenuItem.isSelect()) {
            textView.setBackgroundResource(R.drawable.broke_item_bg);
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setBackgroundResource(R.drawable.broke_no_item_bg);
            textView.setTextColor(Color.parseColor("#878B8F"));
        }
    }

    /**
     * Protected, so only same-package code or subclasses can create it; the row layout is fixed
     * here rather than passed in.
     */
    protected FiveBrokeNewTypeAdapter() {
        super(R.layout.five_broke_new_type_item);
    }
}
