/*
 * The adapter owns its item list: clear and appendToList change it and redraw, while getList
 * returns the same list, so changes made through it need their own notify. getView hands each row
 * wholly to createItemView.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list or grid adapter over a list of news items; subclasses make each item's view.
 */
public abstract class BaseNewsAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list = new ArrayList<>();

    protected abstract View createItemView(int position, View view, ViewGroup parent);

    public List<T> getList() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and nothing is redrawn; an empty list still triggers a redraw.
     */
    public void appendToList(List<T> items) {
        if (items != null) {
            list.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever items are cleared or added ahead.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is passed on as view so the subclass can reuse it.
        return createItemView(position, convertView, parent);
    }
}
