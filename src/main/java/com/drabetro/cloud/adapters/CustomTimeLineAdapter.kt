/*
 * Declares a BaseQuickAdapter over NewItem that inflates custom_time_line_item for each row; its
 * convert override sets no view from the item.
 */
package com.drabetro.cloud.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.cloud.entities.NewItem
import com.xjmty.ichangji.R

class CustomTimeLineAdapter : BaseQuickAdapter<NewItem, BaseViewHolder>(R.layout.custom_time_line_item) {
    override fun convert(helper: BaseViewHolder, item: NewItem) {
    }
}
