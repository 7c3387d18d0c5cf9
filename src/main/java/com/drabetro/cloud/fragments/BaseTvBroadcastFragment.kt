/*
 * Base list screen that pages a TV broadcast listing from CTMediaCloudRequest into a RecyclerView
 * inside a SmartRefreshLayout, with a LoadingView showing the state of the first load. initView
 * wires the views and calls the subclass's setAdapter. afterViewInit starts the first loadData,
 * and both pull-to-refresh and load-more route back to loadData. Subclasses advance pageNo in
 * loadSuccessViewState; this class only resets it to 1 on refresh and reads it to decide how a
 * failure is shown.
 */
package com.drabetro.cloud.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabetro.cloud.base.BaseFragment
import com.drabetro.cloud.entities.MenuListEntity
import com.drabetro.cloud.views.LoadingView
import com.drabetro.ctmediacloud.CTMediaCloudRequest
import com.drabetro.ctmediacloud.base.CmsSubscriber
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.xjmty.ichangji.R

abstract class BaseTvBroadcastFragment : BaseFragment(), OnRefreshLoadMoreListener {
    var smartRefreshLayout: SmartRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    var loadingView: LoadingView? = null
    var pageNo = 1
    var pageSize = 20
    /**
     * Passed unchanged to requestTvBroadcast, and subclasses may reassign it.
     */
    var listType = 10126002

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_tv_broadccast
    }

    override fun initView(view: View?) {
        smartRefreshLayout = findView(R.id.smartRefreshLayout)
        smartRefreshLayout?.setEnableOverScrollBounce(false)
        recyclerView = findView(R.id.recyclerView)
        loadingView = findView(R.id.loadingView)
        /**
         * 刷新控件设置
         */
        smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        val layoutManager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = layoutManager
        // Runs after the layout manager is set, so a subclass can attach its adapter to
        // recyclerView here.
        setAdapter()
    }

    override fun onClick(v: View?) {

    }

    abstract fun setAdapter()

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun afterViewInit() {
        loadingView?.startLoading()
        // Retry shows the spinner again and requests the same pageNo, since a failure leaves it
        // unchanged.
        loadingView?.setFailedClickListener {
            loadingView?.startLoading()
            loadData()
        }
        loadData()

    }

    /**
     * Sends pageNo, pageSize and listType, passing the two null arguments as given. The result
     * goes to loadSuccessViewState, a failure to loadFailViewState.
     */
    open fun loadData() {
        CTMediaCloudRequest.getInstance().requestTvBroadcast(pageNo, pageSize, null, listType, null, MenuListEntity::class.java,
                object : CmsSubscriber<MenuListEntity>(activity) {
                    override fun onSuccess(menuListEntity: MenuListEntity) {
                        loadSuccessViewState(menuListEntity)
                    }

                    override fun onFailure(errStr: String?) {
                        loadFailViewState()
                    }
                })
    }

    abstract fun loadSuccessViewState(menuListEntity: MenuListEntity)

    /**
     * Stops both indicators, since either a refresh or a load-more may have started the request.
     */
    open fun initRefreshViewState() {
        smartRefreshLayout?.finishLoadMore();
        smartRefreshLayout?.finishRefresh();
    }

    open fun loadFailViewState() {
        initRefreshViewState()
        // A failed first page shows the failure view with its retry listener. A failed later page
        // just hides the loading view so loaded items stay visible, and pageNo stays put so the
        // next load-more asks for the same page.
        if (pageNo == 1) {
            //第一次加载
            loadingView?.loadFailed()
        } else {
            //加载更多失败
            loadingView?.loadSuccess()
        }
    }

    /**
     * Leaves pageNo alone and relies on the subclass having advanced it after the last success.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = 1
        loadData()
    }
}
