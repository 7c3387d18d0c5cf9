/*
 * Binds NewItem entries into a recycler list that supports headers and footers. createHolder
 * inflates one row per holder, and bindItem casts the generic holder back to BroadcastViewHolder
 * and passes it the item at the same position from getList(). Each row shows the item's thumb
 * through Glide with full disk caching, its title and a fixed label string. It also gets a tag
 * background built from a 2dp radius and a fixed color.
 */
package com.drabetro.cloud.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drabetro.cloud.base.ShapeUtils
import com.drabetro.cloud.entities.NewItem
import com.drabetro.cloud.views.CircleImageView
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter
import com.xjmty.ichangji.R

class BroadcastAdapter constructor(context: Context) : BaseRecyclerAdapter<NewItem>(context) {
    override fun bindItem(holder: RecyclerViewWithHeaderFooter.ItemViewHolder<*>?, position: Int) {
        // The cast holds only for holders made by createHolder below; a holder of any other type
        // would throw ClassCastException here.
        val viewHolder = holder as BroadcastAdapter.BroadcastViewHolder
        viewHolder.bindItem(getList()[position])
    }

    override fun createHolder(parent: ViewGroup?, viewType: Int): RecyclerViewWithHeaderFooter.ItemViewHolder<NewItem> {
        // The row is inflated without a parent, so it is returned unattached and the base adapter
        // decides where it goes.
        return BroadcastAdapter.BroadcastViewHolder(LayoutInflater.from(mContext).inflate(R.layout.new_broadcast_item_layout, null))
    }

    class BroadcastViewHolder(itemView: View) : RecyclerViewWithHeaderFooter.ItemViewHolder<NewItem>(itemView){
        override fun bindItem(newItem: NewItem) {
            with(itemView){
                Glide.with(context)
                        .load(newItem.thumb)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(findViewById<CircleImageView>(R.id.tv_item_image))
                findViewById<TextView>(R.id.tv_item_title).setText(newItem.title)
                findViewById<TextView>(R.id.tv_live_bill).setText(R.string.excellent_bill)
                // The rounded background is rebuilt on every bind, so each row gets its own
                // drawable instance.
                val tagRadius = context.resources.getDimensionPixelSize(R.dimen.DIMEN_2DP)
                val backgroundColor = context.resources.getColor(R.color.color_e32416)
               findViewById<LinearLayout>(R.id.tv_live_tag_layout).background =
                        ShapeUtils.createRectangleGradientDrawable(tagRadius, backgroundColor)
            }
        }

    }
}
