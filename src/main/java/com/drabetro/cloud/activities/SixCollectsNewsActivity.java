/*
 * Shows a collections screen with a sideways tab strip above a swipeable pager, both driven by the
 * one items list of three entries built in initData. Tapping a tab moves the pager to the same
 * index. Every page selection, whether from a tap or a swipe, rewrites the select flags and
 * repaints the strip, so the highlighted tab follows the pager. The list order fixes which page
 * each tab maps to. On destroy the activity unregisters from the default EventBus.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabetro.cloud.adapters.CollectsPagerAdapter;
import com.drabetro.cloud.adapters.CollectsTypeAdapter;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.feedback.FeedBackHomeActivity;
import com.drabetro.cloud.views.SlideViewPager;
import com.drabetro.cloud.views.TitleView;
import com.xjmty.ichangji.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容，视频，领导人的主页面
 */
public class SixCollectsNewsActivity extends BaseActivity {
    private CollectsPagerAdapter pagerAdapter;
    private SlideViewPager viewPager;
    private RecyclerView recyclerView;
    private CollectsTypeAdapter typeAdapter;
    /**
     * Shared by the pager adapter and the tab adapter, so index i is both tab i and page i; each
     * entry's select flag decides that tab's text colour.
     */
    private List<NewItem> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.six_aty_collects;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        NewItem newItem = new NewItem();
        newItem.setTitle("内容");//收藏的所有新闻类的收藏内容
        // Only the first entry starts selected, matching the pager's opening page 0 before any
        // page-change event has fired.
        newItem.setSelect(true);
        items.add(newItem);

        newItem = new NewItem();
        newItem.setTitle("视频");
        items.add(newItem);

        newItem = new NewItem();
        newItem.setTitle("领导人");
        items.add(newItem);
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.title_view);
        titleView.setTitleRes(R.string.my_collect);
        viewPager = findView(R.id.broke_containerpager);
        pagerAdapter = new CollectsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The pager gets the same list instance that the tab strip receives below.
        pagerAdapter.setData(items);

        recyclerView = findViewById(R.id.recycler_view);
        typeAdapter = new CollectsTypeAdapter(R.layout.broke_item_type_xml);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal orientation turns the list into a tab strip that scrolls sideways.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new FeedBackHomeActivity.SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.DIMEN_11DP), getResources().getDimensionPixelOffset(R.dimen.DIMEN_15DP)));

        recyclerView.setAdapter(typeAdapter);

        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The tap position doubles as the page index; the page-change listener below moves
                // the highlight, so it is not set here.
                viewPager.setCurrentItem(position);
            }
        });

        typeAdapter.setList(items);
        typeAdapter.notifyDataSetChanged();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {//滑动
                // Leaves exactly one entry selected, e.g. position 2 clears entries 0 and 1 and
                // sets entry 2.
                for (int i = 0; i < items.size(); i++) {
                    if (i != position) {
                        items.get(i).setSelect(false);
                    } else {
                        items.get(i).setSelect(true);
                    }
                }
                // Needed because the flags are changed on the models directly; without it the
                // strip keeps the old highlight.
                typeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    public void onClick(View v) {

    }
}
