/*
 * Renders one media entry card (newspaper, TV, radio or live) with an icon, a title and a
 * description, inflated from a layout into this FrameLayout. The constructors run init before
 * bindData can be called, and init is required because bindData writes to the lateinit views it
 * looks up. bindData picks the icon and fallback texts by type, then installs a click handler that
 * forwards to whatever listener setTableClickListener has stored.
 */
package com.drabetro.cloud.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.xjmty.ichangji.R

class RongMeiTableView : FrameLayout {
    private lateinit var rooView: View
    private var mContext: Context? = null
    private lateinit var ivReads: ImageView
    private lateinit var tvNewsTitle: TextView
    private lateinit var tvNewsDesc: TextView
    private lateinit var viewMargin: View
    private var onTableClick: RongMeiTableTableClickListener? = null
    var isShow: Boolean = false
    var type: Int = 0

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        mContext = context
        rooView = View.inflate(context, R.layout.view_rongmei_table, this)
        tvNewsTitle = findViewById(R.id.tv_news_title)
        tvNewsDesc = findViewById(R.id.tv_news_desc)
        ivReads = findViewById(R.id.iv_reads)
        viewMargin = findViewById(R.id.view_margin)
    }

    /**
     * 绑定数据
     */
    fun bindData(type: Int, title: String?, desc: String?, isOne: Boolean) {
        var text = title
        var desc = desc
        this.type = type
        // An empty or null title or description falls back to a string resource for the type; for
        // example, type 2 with a null title shows the watch_TV string. A type outside the four
        // constants leaves the icon as it was and keeps the texts as passed.
        if (type == PART_TYPE_NEWSPAPER) { // 看报纸
            ivReads.setBackgroundResource(R.drawable.new_read_newspapers)
            if (TextUtils.isEmpty(desc)) {
                desc = resources.getText(R.string.new_rong_mei_desc) as String
            }
            if (TextUtils.isEmpty(title)) {
                text = resources.getText(R.string.read_newspapers) as String
            }
        } else if (type == PART_TYPE_TV) { // 看电视
            ivReads.setBackgroundResource(R.drawable.new_watch_tv)
            if (TextUtils.isEmpty(desc)) {
                desc = resources.getText(R.string.new_rong_mei_watch) as String
            }
            if (TextUtils.isEmpty(title)) {
                text = resources.getText(R.string.watch_TV) as String
            }
        } else if (type == PART_TYPE_BROADCAST) { // 听广播
            ivReads.setBackgroundResource(R.drawable.new_listen_radio)
            if (TextUtils.isEmpty(desc)) {
                desc = resources.getText(R.string.new_rong_mei_lister) as String
            }
            if (TextUtils.isEmpty(title)) {
                text = resources.getText(R.string.listen_radio) as String
            }
        } else if (type == PART_TYPE_LIVE) { // 现场
            ivReads.setBackgroundResource(R.drawable.new_live)
            if (TextUtils.isEmpty(desc)) {
                desc = resources.getText(R.string.new_rong_mei_live) as String
            }
            if (TextUtils.isEmpty(title)) {
                text = resources.getText(R.string.live) as String
            }
        }

        // isOne hides the spacer view, and any other call makes it visible again.
        if (isOne) {
            viewMargin.visibility = View.GONE
        } else {
            viewMargin.visibility = View.VISIBLE
        }

        // These null checks only matter for unknown types, because each known type has already
        // replaced an empty value with its default; a null there keeps whatever an earlier bind
        // displayed.
        if (desc != null) {
            tvNewsDesc.text = desc
        }
        if (text != null) {
            tvNewsTitle.text = text
        }
        // the listener receives the title as passed in, not the default one
        setOnClickListener { onTableClick?.onTableClick(type, title) }
    }

    /**
     * 设置点击事件
     */
    fun setTableClickListener(onTableClick: RongMeiTableTableClickListener) {
        // The listener is read only when the card is tapped, so this can be called before or after
        // bindData; the handler uses a safe call, so taps do nothing until a listener is set.
        this.onTableClick = onTableClick
    }

    /**
     * These are the type codes bindData compares by equality. The values are 1, 2, 3 and 6, so a
     * code of 4 or 5 takes the unknown-type path.
     */
    companion object {
        /**
         * 看报纸
         */
        const val PART_TYPE_NEWSPAPER = 1
        /**
         * 看电视
         */
        const val PART_TYPE_TV = 2
        /**
         * 听广播
         */
        const val PART_TYPE_BROADCAST = 3
        /**
         * 现场直播
         */
        const val PART_TYPE_LIVE = 6
    }
}
