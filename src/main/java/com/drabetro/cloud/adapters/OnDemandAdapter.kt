/*
 * Lists DemandEntity channels as image tiles with a title below. Each bind recomputes the tile
 * height from the screen width, as if two tiles share a row. It gives only positions 0 and 1 a top
 * margin, then loads the channel icon through Glide with a 16:9 placeholder. createHolder inflates
 * one on_demand_item_view per holder, and bindItem reads the base class's mList directly by
 * position.
 */
package com.drabetro.cloud.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.util.DisplayUtils
import com.bumptech.glide.Glide
import com.drabetro.cloud.entities.DemandListEntity
import com.drabetro.cloud.views.RoundImageView
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter
import com.xjmty.ichangji.R

class OnDemandAdapter constructor(context: Context) : BaseRecyclerAdapter<DemandListEntity.DemandEntity>(context) {
    override fun bindItem(holder: RecyclerViewWithHeaderFooter.ItemViewHolder<*>?, position: Int) {
        // The cast relies on every holder coming from createHolder below.
        val viewHolder = holder as OnDemandViewHolder
        viewHolder.bindItem(mList[position])
    }

    override fun createHolder(parent: ViewGroup?, viewType: Int): RecyclerViewWithHeaderFooter.ItemViewHolder<DemandListEntity.DemandEntity> {
        return OnDemandViewHolder(LayoutInflater.from(mContext).inflate(R.layout.on_demand_item_view, null))
    }

    class OnDemandViewHolder(itemView: View) : RecyclerViewWithHeaderFooter.ItemViewHolder<DemandListEntity.DemandEntity>(itemView) {
        override fun bindItem(demandEntity: DemandListEntity.DemandEntity) {
            with(itemView) {
                val params = findViewById<RoundImageView>(R.id.roundIV).layoutParams as LinearLayout.LayoutParams
                // Screen width minus two 15dp margins and one 7dp gap, halved. For example, 1080px
                // at density 3 gives (1080 - 90 - 21) / 2 = 484. The height is then 484 * 96 / 169
                // = 274, and the width is left as the layout sets it.
                val thumbWidth = (DisplayUtils.getScreenWidth(context) - context.resources.getDimensionPixelSize(R.dimen.DIMEN_15DP) * 2 -
                        context.resources.getDimensionPixelSize(R.dimen.DIMEN_7DP)) / 2
                params.height = (thumbWidth * 96) / 169
                // Integer division makes this true only for positions 0 and 1, so just the first
                // two tiles get the 15dp top margin. The else branch resets the margin on recycled
                // tiles that move further down.
                if (adapterPosition / 2 == 0) {
                    params.topMargin = context.resources.getDimensionPixelSize(R.dimen.DIMEN_15DP)
                } else {
                    params.topMargin = 0
                }
                // The params are set back on the view so the new height and margin take effect in
                // layout.
                findViewById<RoundImageView>(R.id.roundIV).layoutParams = params

                Glide.with(context)
                        .load(demandEntity.channelIcon)
                        .placeholder(R.drawable.default_sixteen_nine_big_pic)
                        .into(findViewById<RoundImageView>(R.id.roundIV))
                findViewById<TextView>(R.id.tvTitle).text = demandEntity.channelTitle
            }
        }
    }
}
