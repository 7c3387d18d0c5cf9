/*
 * Builds the two tab pages up front, gives them their arguments in initData, then in initView
 * hands the same instances to a pager, a page-change listener and a tab indicator. The fragments
 * array is the one shared state: the adapter returns its entries, and currentTab indexes into it
 * so the page being left can be told before the newly selected one. Fragment arguments are set
 * here, before the pager adds the pages, since a fragment's arguments cannot be replaced once its
 * state is saved.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.platform.attention.ui.AttentionFragment;
import app.platform.attention.ui.PlatformFragment;

import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.views.TabMagicIndicator;
import com.xjmty.ichangji.R;

import java.util.ArrayList;

/**
 * The launcher: the platform feed and the platform list as two tabs. A newly selected tab gets
 * onTabResumeFragment, the one left onTabPauseFragment.
 */
public class HomeActivity extends BaseFragmentActivity {
    private final BaseFragment[] fragments = {new PlatformFragment(), new AttentionFragment()};
    /**
     * Starts at 0, the pager's first page, so the first tab switch pauses fragments[0].
     */
    private int currentTab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        MenuChildEntity entity = new MenuChildEntity();
        // The feed page's entity carries the same string that is also passed as its pageSource.
        entity.setName(getString(R.string.shi_liu_hao));
        Bundle platformArgs = new Bundle();
        platformArgs.putSerializable("entity", entity);
        platformArgs.putString("pageSource", getString(R.string.shi_liu_hao));
        fragments[0].setArguments(platformArgs);
        Bundle attentionArgs = new Bundle();
        // Passed on from the launching intent; it is null when that intent had no area_id.
        attentionArgs.putString("area_id", getIntent().getStringExtra("area_id"));
        fragments[1].setArguments(attentionArgs);
    }

    @Override
    protected void initView() {
        ViewPager viewPager = findView(R.id.viewPager);
        // With this behaviour only the page on screen reaches the resumed state; the other is held
        // at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances rather than new ones, so the arguments set in
                // initData and the tab callbacks reach the pages actually shown.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The old index is used before it is overwritten: moving from page 0 to 1 pauses
                // PlatformFragment, then resumes AttentionFragment, whose BaseFragment load starts
                // its work the first time if it is lazily loaded.
                fragments[currentTab].onTabPauseFragment();
                currentTab = position;
                fragments[position].onTabResumeFragment();
            }
        });
        ArrayList<String> titles = new ArrayList<>();
        // Title order must match the fragments array: index 0 is the feed, index 1 the list.
        titles.add(getString(R.string.platform_tab_feed));
        titles.add(getString(R.string.platform_tab_list));
        TabMagicIndicator indicator = findView(R.id.tabMagicIndicator);
        indicator.setAdjustMode(true);
        indicator.initTabs(this, titles, viewPager);
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
    }
}
