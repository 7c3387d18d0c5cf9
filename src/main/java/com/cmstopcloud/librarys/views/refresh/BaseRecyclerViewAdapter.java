/*
 * Keeps the shown items in mList, which subclasses read and which clear and appendToList change;
 * each of those redraws the whole list. View types come from getCustomViewType, which subclasses
 * override. A tap on any row reports that row's current position to a single listener.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the shown items and reports taps on a row to the item-click listener.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void itemClick(int position, View view);
    }

    protected Context mContext;
    protected List<T> mList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public List<T> getList() {
        return mList;
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void appendToList(List<T> list) {
        // A null list is ignored and causes no redraw.
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public int getCustomViewType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getCustomViewType(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The click listener is set on every bind and reads the holder's position at tap time.
        // Rows that moved since binding still report the right index, and NO_POSITION during a
        // removal drops the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.itemClick(position, v);
                }
            }
        });
        // Calling super keeps the subclass's two-argument onBindViewHolder running.
        super.onBindViewHolder(holder, position, payloads);
    }
}
