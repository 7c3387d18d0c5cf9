/*
 * Builds the tab titles in initData, then hands that same list and the url to both the pager
 * adapter and the tab indicator in initView. The titles must therefore be ready before the views
 * are set up, so that pager and indicator agree on the tab count.
 */
package com.drabetro.cloud.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.drabetro.cloud.adapters.TVMainPagerAdapter
import com.drabetro.cloud.base.BaseFragment
import com.drabetro.cloud.views.TabMagicIndicator
import com.xjmty.ichangji.R

/**
 * The TV page: the channel-list tab, and the on-demand tab when a "trsUrl" argument is given.
 * With one tab the tab row is hidden.
 */
class TVMainFragment : BaseFragment() {
    private var trsUrl = ""
    private val tabName = ArrayList<String>()

    override fun getLayoutId() = R.layout.fragment_tv_main

    override fun initData(savedInstanceState: Bundle?) {
        // A missing argument becomes an empty string, which leaves only the first tab.
        trsUrl = arguments?.getString("trsUrl") ?: ""
        // Cleared first, so a second initData does not add the titles twice.
        tabName.clear()
        tabName.add(getString(R.string.watch_tv_channel))
        if (!TextUtils.isEmpty(trsUrl)) tabName.add(getString(R.string.on_demand_tv))
    }

    override fun initView(view: View?) {
        val viewPager = findView<ViewPager>(R.id.viewPager)
        viewPager.adapter = TVMainPagerAdapter(childFragmentManager, tabName, trsUrl)
        val indicator = findView<TabMagicIndicator>(R.id.tabMagicIndicator)
        indicator.setAdjustMode(true)
        indicator.initTabs(currentActivity, tabName, viewPager)
        // Hidden only when the on-demand tab was left out because trsUrl was empty.
        if (tabName.size == 1) indicator.visibility = View.GONE
    }

    override fun afterViewInit() {}

    override fun onClick(v: View?) {}
}
