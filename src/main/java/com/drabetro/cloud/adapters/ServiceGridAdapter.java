/*
 * setList replaces the shown services and redraws them. onCreateViewHolder inflates
 * service_grid_item, and Holder looks up the icon and name views once. onBindViewHolder fills them
 * and sets the row's tap each time it binds. The listener is read only when a row is tapped, so it
 * can be set or changed at any time.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabetro.cloud.entities.ServiceListEntity;
import com.xjmty.ichangji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the service menu: each service's icon and name; a tap reports its position.
 */
public class ServiceGridAdapter extends RecyclerView.Adapter<ServiceGridAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private List<ServiceListEntity> list = new ArrayList<>();
    /**
     * Read at tap time; while it is null, taps do nothing.
     */
    private OnItemClickListener listener;

    public ServiceGridAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<ServiceListEntity> list) {
        // Keeps the given list itself, so later changes to it show only after another notify.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.service_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ServiceListEntity service = list.get(position);
        holder.name.setText(service.getTitle());
        // The default icon is shown until the service's thumb has loaded.
        Glide.with(context).load(service.getThumb()).placeholder(R.drawable.service_icon_default).into(holder.icon);
        holder.itemView.setOnClickListener(v -> {
            // The position is looked up at tap time rather than captured at bind time, so it
            // reflects moves; while an update is pending it can be RecyclerView.NO_POSITION (-1).
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View view) {
            super(view);
            // The views are looked up once per holder rather than on every bind.
            icon = view.findViewById(R.id.iv_icon);
            name = view.findViewById(R.id.tv_name);
        }
    }
}
