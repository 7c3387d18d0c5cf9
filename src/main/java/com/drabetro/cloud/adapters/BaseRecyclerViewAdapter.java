/*
 * Keeps the item list and its count for subclasses, which create and bind the holders.
 * RecyclerViewHolder wires the row's tap once when it is built and looks up the row's position
 * only when the row is tapped.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the shown items; each row holder reports a tap on its row to the listener it was given.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.RecyclerViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected Context context;
    protected List<T> list = new ArrayList<>();

    public List<T> getList() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored; any other list redraws every row, not just the added range.
     */
    public void appendToList(List<T> items) {
        if (items != null) {
            list.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public RecyclerViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not at bind time, so it stays right after
                    // rows move; it is NO_POSITION while the row is being removed or a layout is
                    // pending, and such taps are dropped.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        }
    }
}
