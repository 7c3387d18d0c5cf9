/*
 * Narrows BaseRecyclerViewAdapter to two hooks. Subclasses build ItemViewHolder rows in
 * createHolder and fill them in bindItem. This class passes RecyclerView's create and bind calls
 * through to those hooks.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose subclasses only create a row holder and bind an item into it.
 */
public abstract class BaseRecyclerAdapter<T> extends BaseRecyclerViewAdapter<T> {

    public BaseRecyclerAdapter(Context context) {
        super(context);
    }

    public abstract RecyclerViewWithHeaderFooter.ItemViewHolder<T> createHolder(ViewGroup parent, int viewType);

    public abstract void bindItem(RecyclerViewWithHeaderFooter.ItemViewHolder<?> holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder, which returns an
        // ItemViewHolder.
        bindItem((RecyclerViewWithHeaderFooter.ItemViewHolder<?>) holder, position);
    }
}
