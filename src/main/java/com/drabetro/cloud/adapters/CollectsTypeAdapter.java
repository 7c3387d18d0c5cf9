/*
 * Paints each collection category tab with its title, coloured by the item's select flag.
 */
package com.drabetro.cloud.adapters;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.entities.NewItem;
import com.xjmty.ichangji.R;

/**
 * description:收藏的几个分类的头部
 */
public class CollectsTypeAdapter extends BaseQuickAdapter<NewItem, BaseViewHolder> {
    public CollectsTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewItem newItem) {
        TextView textView = holder.getView(R.id.tv_name);
        textView.setText(newItem.getTitle());
        // Selected tabs use #3775F6 and the rest #757575; the flags are set by the list's owner,
        // so the adapter must be notified after they change for the colours to update.
        if (newItem.isSelect()) {
            textView.setTextColor(Color.parseColor("#3775F6"));
        } else {
            textView.setTextColor(Color.parseColor("#757575"));
        }
    }
}
