/*
 * Builds pager pages like the broadcast pager, but the list page is told currentTab 1, and the
 * on-demand page is added only for a non-empty trsUrl. Unlike that pager, getItem and getPageTitle
 * guard against positions past their lists. They return a blank Fragment or an empty title instead
 * of throwing when tabList is longer than the fragments built.
 */
package com.drabetro.cloud.adapters

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.drabetro.cloud.base.BaseFragment
import com.drabetro.cloud.fragments.OnDemandFragment
import com.drabetro.cloud.fragments.TabListFragment

class TVMainPagerAdapter constructor(fm: FragmentManager?, private var tabList: ArrayList<String>, private var trsUrl:String) : FragmentPagerAdapter(fm!!) {
  var baseFragments: ArrayList<BaseFragment> = arrayListOf()
  init {
   initFragments()
  }

  private fun initFragments(){
    val listFragment = TabListFragment()
    val bundle = Bundle().apply {
      putBoolean("newType", true)
      putInt("currentTab", 1)
    }
    listFragment.arguments = bundle
    baseFragments.add(listFragment)

    if (TextUtils.isEmpty(trsUrl))
    {
      return
    }

    val demandFragment = OnDemandFragment()
    val demandBundle = Bundle().apply {
      putBoolean("",true)
      putString("",trsUrl)
    }
    demandFragment.arguments = demandBundle
    baseFragments.add(demandFragment)
  }


  override fun getCount()= tabList.size


  override fun getItem(position: Int) :Fragment {
    // For example, two titles with an empty trsUrl build one fragment, so position 1 gets a new
    // empty Fragment.
    if(baseFragments.size <= position) {
      return Fragment()
    }
    return baseFragments[position]
  }

  /**
   * An out-of-range position yields an empty title rather than an exception.
   */
  override fun getPageTitle(position: Int) : CharSequence = if(tabList.size <= position) "" else tabList[position]
}
