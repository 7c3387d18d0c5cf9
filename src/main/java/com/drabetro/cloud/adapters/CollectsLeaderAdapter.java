/*
 * Binds a NewItem to a leader row: the title goes into tv_name, the content into tv_description,
 * and the image from getImages into icon through Glide, with the default leader thumbnail shown
 * while loading and when loading fails.
 */
package com.drabetro.cloud.adapters;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.entities.NewItem;
import com.xjmty.ichangji.R;

public class CollectsLeaderAdapter extends BaseQuickAdapter<NewItem, BaseViewHolder> {
    public CollectsLeaderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewItem newItem) {
        holder.setText(R.id.tv_name, newItem.getTitle());
        holder.setText(R.id.tv_description, newItem.getContent());
        Glide.with(getContext())
                .load(newItem.getImages())
                .placeholder(R.drawable.default_leader_thumb)
                .error(R.drawable.default_leader_thumb)
                .into((ImageView) holder.getView(R.id.icon));
    }
}
