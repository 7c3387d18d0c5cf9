/*
 * Tab count and titles come from the items given to setData. Each tab gets a new
 * CollectsListFragment whose "type" argument is the tab's index, e.g. the third tab lists type 2;
 * the items themselves are not passed on.
 */
package com.drabetro.cloud.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.fragments.CollectsListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One collection list per tab; a tab's index is the kind of collection it lists.
 */
public class CollectsPagerAdapter extends FragmentPagerAdapter {
    private List<NewItem> items = new ArrayList<>();

    public CollectsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<NewItem> items) {
        // Keeps the given list itself, so later changes to it show only after another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only for a position it has no fragment for yet, so
        // pages already made keep their type after setData.
        CollectsListFragment fragment = new CollectsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }
}
