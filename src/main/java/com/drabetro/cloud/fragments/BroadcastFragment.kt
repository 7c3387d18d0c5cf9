/*
 * Concrete broadcast list that fills a BroadcastAdapter page by page and opens the tapped item's
 * detail screen.
 */
package com.drabetro.cloud.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.drabetro.cloud.adapters.BroadcastAdapter
import com.drabetro.cloud.base.ActivityUtils
import com.drabetro.cloud.entities.MenuListEntity
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter

open class BroadcastFragment : BaseTvBroadcastFragment(), BaseRecyclerViewAdapter.OnItemClickListener {
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        listType = 10126002
    }

    var mAdapter: BroadcastAdapter? = null
    override fun loadSuccessViewState(menuListEntity: MenuListEntity) {
        initRefreshViewState()
        // A null lists marks the end of the data. On page 1 the no-data view shows; on later pages
        // loading is just hidden. A non-null but empty list still advances pageNo.
        if (menuListEntity?.list?.lists != null) {
            if (pageNo == 1) {
                // Page 1 clears the old items, so a refresh replaces the list instead of appending
                // to it.
                mAdapter?.clear()
            }
            loadingView?.loadSuccess()
            mAdapter?.appendToList(menuListEntity?.list?.lists)
            pageNo += 1
        } else {
            if (pageNo == 1) {
                loadingView?.loadNoData()
            } else {
                loadingView?.loadSuccess()
            }
        }
    }

    override fun setAdapter() {
        mAdapter = BroadcastAdapter(currentActivity)
        recyclerView?.adapter = mAdapter
        mAdapter?.setOnItemClickListener(this)
    }

    override fun itemClick(position: Int, contentView: View?) {
        // Passes the item at the clicked position in the adapter's current list to the detail
        // screen, with the last flag set to true.
        ActivityUtils.startNewsDetailActivity(activity, Intent(), Bundle(), mAdapter?.getList()?.get(position), true)
    }


}
