/*
 * Hosts a ViewPager of broadcast tabs under a TabMagicIndicator. initData reads an optional
 * "trsUrl" argument and builds the tab titles. The channel tab is always added, and the on-demand
 * tab only when trsUrl is non-empty. onViewCreated then hands the titles and trsUrl to
 * BroadcastMainAdapter, binds the indicator to the pager, and hides the indicator when there is
 * only one tab.
 */
package com.drabetro.cloud.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.drabetro.cloud.adapters.BroadcastMainAdapter
import com.drabetro.cloud.base.BaseFragment
import com.drabetro.cloud.views.TabMagicIndicator
import com.xjmty.ichangji.R

class BroadcastMainFragment : BaseFragment() {

    private var demandViewPage: ViewPager? = null
    /**
     * Stays empty when the argument is missing, which leaves out the second tab.
     */
    private var trsUrl = ""

    var tabName = ArrayList<String>()
    override fun getLayoutId(): Int {
        return R.layout.fragment_tv_main
    }

    override fun initView(view: View?) {
    }

    override fun initData(savedInstanceState: Bundle?) {

        arguments?.getString("trsUrl")?.let {
            trsUrl = it
        }
        tabName.add(getString(R.string.watch_radio_channel))
        if (!TextUtils.isEmpty(trsUrl))
            tabName.add(getString(R.string.on_demand_radio))
    }

    override fun afterViewInit() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This id comes from a different R class than the layout's other ids.
        val tabMagicIndicator = com.wondertek.cj_yun.R.id.tabMagicIndicator
        requireView().findViewById<TabMagicIndicator>(tabMagicIndicator).setAdjustMode(true)
        demandViewPage = findView(R.id.viewPager)
        demandViewPage?.let {
            // tabName must already be filled here, because the adapter and the indicator get the
            // same list.
            it.adapter = BroadcastMainAdapter(childFragmentManager, tabName, trsUrl)
        }
        requireView().findViewById<TabMagicIndicator>(tabMagicIndicator).initTabs(currentActivity, tabName, demandViewPage)
        // With a single tab there is nothing to switch between, so the indicator is hidden.
        if (tabName.size == 1) {
            requireView().findViewById<TabMagicIndicator>(tabMagicIndicator).visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
