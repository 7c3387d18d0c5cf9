/*
 * Shows a titled pager of channel lists for a service entry passed in by intent. initData reads
 * the "Trs" and "name" extras and takes the request URL from the entry, initView wires the pager,
 * its adapter and the tab indicator, and afterViewInit then fetches the channel list. On success
 * the adapter builds one lazily loading ChannelListFragment per channel, passing that channel's
 * URL as "trs_url", and refreshes both pager and indicator. Selecting a page calls
 * onTabResumeFragment on the fragment behind it.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.ServiceListEntity;
import com.drabetro.cloud.entities.TrsListEntity;
import com.drabetro.cloud.fragments.ChannelListFragment;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.viewpagerindicator.TertiaryPageIndicator;
import com.xjmty.ichangji.R;

import java.util.ArrayList;
import java.util.List;

public class TrsListAty extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ServiceListEntity.Trs trs;
    private String name;
    private String url;
    private TertiaryPageIndicator indicator;
    private TrsFragmentAdapter pagerAdapter;

    /**
     * Must run after initView, since the success callback writes into pagerAdapter and, through
     * setData, the indicator; a null response is ignored and a failure only shows the error text
     * as a toast.
     */
    private void loadList(){
        CTMediaCloudRequest.getInstance().requestDemand(-1, url,TrsListEntity.class,new CmsSubscriber<TrsListEntity>(this) {
            @Override
            public void onSuccess(TrsListEntity data) {
                if (data!=null)
                    pagerAdapter.setData(data.getList());
            }

            @Override
            public void onFailure(String error) {
                showToast(error);
            }
        });
    }

    @Override
    protected void afterViewInit() {
        loadList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trs_list_aty_xml;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        trs = (ServiceListEntity.Trs) getIntent().getSerializableExtra("Trs");
        name = getIntent().getStringExtra("name");
        // url stays null when the "Trs" extra is missing.
        if (trs!=null)
            url = trs.getUrl();
    }

    @Override
    protected void initView() {
        ((TitleView)findViewById(R.id.title_view)).setTitle(name);
        ViewPager viewPager = findView(R.id.viewpager);
        // The adapter is stored in the field here so the network callback can reach it.
        viewPager.setAdapter(pagerAdapter = new TrsFragmentAdapter(getSupportFragmentManager()));
        indicator = findView(R.id.indicator);
        indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // getItem hands back the prebuilt fragment for that index, not a new one.
        pagerAdapter.getItem(position).onTabResumeFragment();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Keeps fragments parallel to entities: fragment i is built from entity i whenever setData
     * runs.
     */
    class TrsFragmentAdapter extends FragmentPagerAdapter{

        private List<TrsListEntity.ListEntity> entities;

        List<ChannelListFragment> fragments = new ArrayList<>();

        public TrsFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public long getItemId(int position) {
            // Ids come from each fragment instance's hashCode, so fragments built by a later
            // setData get new ids and FragmentPagerAdapter, which tags fragments by item id, adds
            // them instead of reusing the old ones; out-of-range positions fall back to 0.
            return fragments.size()==0||fragments.size()<=position?0:fragments.get(position).hashCode();
        }

        private  void loadFragments(){
            for (TrsListEntity.ListEntity entity:entities) {
                ChannelListFragment listFragment = new ChannelListFragment();
                listFragment.setEnableLazyLoad(true);
                Bundle bundle = new Bundle();
                bundle.putString("trs_url",entity.getChannelUrl());
                listFragment.setArguments(bundle);
                fragments.add(listFragment);
            }
        }

        @Override
        public ChannelListFragment getItem(int position) {
            return entities.size()==0?null:fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * Order matters: entities are set and fragments rebuilt before notifyDataSetChanged, and
         * the indicator is refreshed last so its titles read the new list.
         */
        public void setData(List<TrsListEntity.ListEntity> data){
            entities = data;
            fragments.clear();
            loadFragments();
            notifyDataSetChanged();
            indicator.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Zero before the first successful load, so the pager starts empty.
            return entities==null?0:entities.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return entities==null?"":entities.get(position).getChannelTitle();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager discard every current page on notifyDataSetChanged,
            // which together with the new item ids lets rebuilt fragments replace the old ones.
            return POSITION_NONE;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
