/*
 * Renders NewItem rows with a title, a thumb with a leader placeholder, and a card sized from the
 * screen width. A toBroke action appears only when the item has a report id. Tapping it first
 * stores the id in ReportIdHolder and then posts an EBBrokenMenuEntity on the default EventBus.
 * Subscribers can therefore read the id from either the holder or the event.
 */
package com.drabetro.cloud.adapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.ReportIdHolder
import app.util.DisplayUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.cloud.base.ActivityUtils
import com.drabetro.cloud.broken.entities.EBBrokenMenuEntity
import com.drabetro.cloud.entities.NewItem
import com.xjmty.ichangji.R
import de.greenrobot.event.EventBus

class LeaderAdapter : BaseQuickAdapter<NewItem, BaseViewHolder>(R.layout.custom_time_line_item) {
    override fun convert(holder: BaseViewHolder, item: NewItem) {
        holder.setText(R.id.text, item.title)
        Glide.with(context)
                .load(item.thumb)
                .placeholder(R.drawable.default_leader_thumb)
                .error(R.drawable.default_leader_thumb)
                .into(holder.getView<ImageView>(R.id.icon))
        holder.getView<LinearLayout>(R.id.cardView).run {
            val params = layoutParams
            // Half of the screen width minus 45dp, kept at a 147:167 height ratio. For example, a
            // 1080px screen at density 3 gives (1080 - 135) / 2 = 472 wide and 472 * 147 / 167 =
            // 415 high, using integer division.
            val picWidth = (DisplayUtils.getScreenWidth(this@LeaderAdapter.context) - this@LeaderAdapter.context.resources.getDimensionPixelSize(R.dimen.DIMEN_45DP)) / 2
            val picHeight = picWidth * 147 /167
            params.width = picWidth
            params.height = picHeight
            layoutParams = params
        }

        val toBroke = holder.getView<TextView>(R.id.toBroke)
        // The id is captured per bind, so a recycled holder's new listener always posts the id of
        // the item it now shows.
        val reportId = item.report_id
        toBroke.setOnClickListener {
            ReportIdHolder.reportId = reportId
            EventBus.getDefault().post(EBBrokenMenuEntity(reportId))
        }
        val spaceView = holder.getView<View>(R.id.spaceView)
        // Both branches set visibility because holders are reused; without the VISIBLE branch, a
        // row hidden for one item would stay hidden for the next.
        if (reportId == null || reportId.isEmpty() || "" == reportId) {
            spaceView.visibility = View.GONE
            toBroke.visibility = View.GONE
        } else {
            spaceView.visibility = View.VISIBLE
            toBroke.visibility = View.VISIBLE
        }
        // Both action labels take the current theme color on every bind.
        holder.setTextColor(R.id.toSpecial, ActivityUtils.getThemeColor(context))
        holder.setTextColor(R.id.toBroke, ActivityUtils.getThemeColor(context))

    }
}
