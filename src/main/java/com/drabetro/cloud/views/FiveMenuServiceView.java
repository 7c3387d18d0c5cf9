/*
 * Shows services ten per page in a ViewPager, with each page a five-column grid and a row of dots
 * marking the current page. setServices sizes the pager, resets the dots to page 0 and attaches an
 * adapter whose pages are slices of the list. Page changes redraw the dots and update currentPage.
 * The item click handler uses currentPage to turn a position on the page into an index in the
 * whole list.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.util.DisplayUtils;

import com.drabetro.cloud.adapters.ServiceGridAdapter;
import com.drabetro.cloud.entities.ServiceListEntity;
import com.drabetro.cloud.helper.ServiceRouter;
import com.xjmty.ichangji.R;

import java.util.List;

public class FiveMenuServiceView extends LinearLayout implements ViewPager.OnPageChangeListener {

    private List<ServiceListEntity> services;
    private ViewPager pager;
    private LinearLayout pointsLayout;
    LinearLayout.LayoutParams pointParams;
    /**
     * Set only by updatePoints. openService reads it, so it must match the selected page for a
     * click to reach the right service.
     */
    private int currentPage;
    private Context context;

    public FiveMenuServiceView(Context context) {
        super(context);
        initView(context);
    }

    public FiveMenuServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FiveMenuServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Ceiling of total / 10: 23 gives 3, 20 gives 2, and 0 gives 0.
     */
    private int getPageCount(int total) {
        return total % 10 == 0 ? total / 10 : total / 10 + 1;
    }

    private void updatePoints(List<ServiceListEntity> services, int page) {
        // The dots are rebuilt from scratch on each page change.
        pointsLayout.removeAllViews();
        currentPage = page;
        for (int i = 0; i < getPageCount(services.size()); i++) {
            View view = new View(getContext());
            // The current dot is 30x15 raw pixels and the rest are 15x15, all with the same
            // margins.
            if (i == page) {
                pointParams = new LinearLayout.LayoutParams(30, 15);
                pointParams.setMargins(10, 5, 0, 0);
                view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.doctwo));
            } else {
                pointParams = new LinearLayout.LayoutParams(15, 15);
                pointParams.setMargins(10, 5, 0, 0);
                view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.doc));
            }
            pointsLayout.addView(view, pointParams);
        }
    }

    private  void initView(Context context){
        this.context = context;
        inflate(context, R.layout.five_menu_service_view_xml, this);
        pager = findViewById(R.id.viewpager);
        pointsLayout = findViewById(R.id.ll_points);
        pager.setOnPageChangeListener(this);
    }

    private void setupPager(List<ServiceListEntity> services) {
        ServiceListPagerAdapter adapter = new ServiceListPagerAdapter(services);
        // Ten or fewer services fit on one page, so the dots are hidden.
        if (services.size() < 11) {
            pointsLayout.setVisibility(GONE);
        } else {
            pointsLayout.setVisibility(VISIBLE);
        }
        // Five or fewer services fill one grid row and get 72dp; more need two rows and get 142dp.
        if (services.size() < 6) {
            ViewGroup.LayoutParams params = pager.getLayoutParams();
            params.height = DisplayUtils.dpToPx(context, 72);
            params.width = DisplayUtils.getScreenWidth(context);
        } else {
            ViewGroup.LayoutParams params = pager.getLayoutParams();
            params.height = DisplayUtils.dpToPx(context, 142);
            params.width = DisplayUtils.getScreenWidth(context);
        }
        pager.setAdapter(adapter);
    }

    public void setServices(List<ServiceListEntity> services) {
        setupPager(services);
        //初始化页面状态
        updatePoints(services, 0);
        // The list is stored before setCurrentItem, so any onPageSelected it triggers reads the
        // new list.
        this.services = services;
        pager.setCurrentItem(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the dots and currentPage in step with the page the user swiped to.
        updatePoints(services, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    class ServiceListPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        private List<ServiceListEntity> services;

        public ServiceListPagerAdapter(List<ServiceListEntity> services) {
            this.services = services;
        }

        private void openService(int position) {
            // Page 2 with clicked position 3 maps to index 23.
            ServiceListEntity service = services.get(position + currentPage * 10);
            ServiceRouter.openService(context, service);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            int remainder = services.size() % 10;
            int pageCount = services.size() / 10;
            // Same ceiling as getPageCount.
            return remainder != 0 ? ++pageCount : pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
            ServiceGridAdapter adapter = new ServiceGridAdapter(context);
            // Positions past the last page get an empty grid.
            if (position < getPageCount(services.size())) {
                if (services.size() > 10) {
                    // Pages before the last take a full slice of ten, and the last takes what
                    // remains; 23 services put 20..22 on page 2.
                    if (getPageCount(services.size()) - position > 1) {
                        adapter.setList(services.subList(position * 10, (position + 1) * 10));
                    } else {
                        adapter.setList(services.subList(position * 10, services.size()));
                    }
                } else {
                    // With ten or fewer services, the single page shows the whole list.
                    adapter.setList(services);
                }
            }
            // clickPosition is the index within this page's grid.
            adapter.setOnItemClickListener(clickPosition -> openService(clickPosition));
            recyclerView.setAdapter(adapter);
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view is its own key object, as returned by instantiateItem.
            return view == object;
        }

    }
}
