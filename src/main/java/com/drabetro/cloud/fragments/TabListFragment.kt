package com.drabetro.cloud.fragments

import android.os.Bundle

/**
 * The channel-list tab: radio channels, or the TV channels when the "currentTab" argument is 1.
 */
class TabListFragment : BroadcastFragment() {
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        if (arguments?.getInt("currentTab") == 1) listType = 10126001
    }
}
