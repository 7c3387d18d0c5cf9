/*
 * Loads the programme list for one url into a grid. initData reads the url and initView builds the
 * grid and links the loading view's retry to loadData. afterViewInit runs the first load. Every
 * load shows the loading state first, then replaces the adapter's rows only when the reply has a
 * non-empty list.
 */
package com.drabetro.cloud.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabetro.cloud.adapters.OnDemandAdapter
import com.drabetro.cloud.base.BaseFragment
import com.drabetro.cloud.entities.DemandListEntity
import com.drabetro.cloud.views.LoadingView
import com.drabetro.ctmediacloud.CTMediaCloudRequest
import com.drabetro.ctmediacloud.base.CmsSubscriber
import com.xjmty.ichangji.R

/**
 * The on-demand tab: the programmes of the trs url its pager adapter put under the key "", two
 * to a row. A failed load is retried by a tap on the loading view.
 */
class OnDemandFragment : BaseFragment() {
    private var url: String? = null
    private var adapter: OnDemandAdapter? = null
    private var loadingView: LoadingView? = null

    override fun getLayoutId() = R.layout.fragment_on_demand

    override fun initData(savedInstanceState: Bundle?) {
        // Null when there are no arguments or no such key. It is still passed to the request as it
        // stands.
        url = arguments?.getString("")
    }

    override fun initView(view: View?) {
        val recyclerView = findView<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(currentActivity, 2)
        adapter = OnDemandAdapter(currentActivity)
        recyclerView.adapter = adapter
        loadingView = findView(R.id.loadingView)
        // A retry goes through loadData, which restarts the loading state itself.
        loadingView?.setFailedClickListener { loadData() }
    }

    override fun afterViewInit() = loadData()

    private fun loadData() {
        loadingView?.startLoading()
        CTMediaCloudRequest.getInstance().requestDemand(-1, url, DemandListEntity::class.java,
                object : CmsSubscriber<DemandListEntity>(currentActivity) {
                    override fun onSuccess(data: DemandListEntity?) {
                        // A null reply, a null list and an empty list all land here. In each case
                        // the adapter is left untouched.
                        if (data?.list.isNullOrEmpty()) {
                            loadingView?.loadNoData()
                            return
                        }
                        loadingView?.loadSuccess()
                        // Cleared before appending, so a reload shows the new list alone instead
                        // of adding it to the old rows.
                        adapter?.clear()
                        adapter?.appendToList(data?.list)
                    }

                    override fun onFailure(error: String?) {
                        // The adapter keeps whatever it held before the failed request.
                        loadingView?.loadFailed()
                    }
                })
    }

    override fun onClick(v: View?) {}
}
