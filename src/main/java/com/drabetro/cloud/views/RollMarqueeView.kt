/*
 * Shows a list of Roll entries as a ViewFlipper marquee that displays one title row at a time.
 * Both constructors run init, which sets a 30-second flip interval and loads the in and out
 * animations from resources. setData replaces all rows with one per entry and starts automatic
 * flipping only when there are at least two rows. Tapping a row's text converts its Roll into a
 * NewItem and opens the news detail screen.
 */
package com.drabetro.cloud.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ViewFlipper

import com.drabetro.cloud.base.ActivityUtils
import com.drabetro.cloud.entities.NewItem
import com.drabetro.cloud.entities.Roll
import com.xjmty.ichangji.R

class RollMarqueeView : ViewFlipper {
    /**
     * item 的动画时长，毫秒
     */
    private val animDuration = 500
    private var isSetAnimDuration = false
    /**
     * Passed to setFlipInterval in milliseconds, so each row stays on screen for 30 seconds.
     */
    private val interval = 30000
    private var onItemClickListener: OnItemClickListener? = null
    private var mContext: Context? = null

    constructor(context: Context?) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    private fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        mContext = context
        setFlipInterval(interval)
        var animation: Animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in)
        if (isSetAnimDuration) {
            animation.duration = animDuration.toLong()
        }
        inAnimation = animation
        animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out)
        if (isSetAnimDuration) {
            animation.duration = animDuration.toLong()
        }
        outAnimation = animation
    }

    /**
     * Copies the fields the detail screen uses from a Roll into a fresh NewItem, and copies appid
     * only when it is not null.
     */
    private fun rollToNewItem(item: Roll): NewItem {
        val newItem = NewItem()
        newItem.setTitle(item.getTitle())
        if (item.getAppid() != null)
            newItem.setAppid(Integer.valueOf(item.getAppid()))
        newItem.setUrl(item.getUrl())
        newItem.setThumb(item.getThumb())
        newItem.setContentid(item.getContentid().toString())
        newItem.setTrsurl(item.getTrsurl())
        newItem.setTrstype(item.getTrstype())
        newItem.setSummary(item.getSummary())
        return newItem
    }

    //跳到详情页
    private fun startActivity(item: NewItem) {
        ActivityUtils.startNewsDetailActivity(getContext(), Intent(), Bundle(), item, true)
    }

    fun setData(dataList: List<Roll>) {
        // Clears rows from any earlier call so that repeated setData calls don't stack entries; an
        // empty list leaves the view blank.
        removeAllViews()
        val size = dataList.size
        for (i in 0..size - 1) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.rolling_marquee_item_view, null) as LinearLayout
            view.findViewById<MarqueeTextView>(R.id.txt_marquee1).setText("${dataList.get(i).getTitle()}")
            // The lambda captures the index, so each row opens the entry it was built from, and
            // the conversion happens at tap time.
            view.findViewById<MarqueeTextView>(R.id.txt_marquee1).setOnClickListener {
                startActivity(rollToNewItem(dataList.get(i)))
            }
            addView(view)
        }
        // A single row stays static.
        if (size > 1) {
            startFlipping()
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
