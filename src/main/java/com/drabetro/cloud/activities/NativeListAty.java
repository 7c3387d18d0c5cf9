/*
 * Sets the title bar from the "title" extra and hands the whole extras bundle of the intent to a
 * ChannelListFragment placed in list_frame. The other lifecycle hooks and onClick do nothing.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.fragments.ChannelListFragment;
import com.drabetro.cloud.views.TitleView;
import com.xjmty.ichangji.R;

/**
 * The news list of the trs url it is sent ("trs_url"), under the title it is sent ("title").
 */
public class NativeListAty extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.native_list_aty;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.title_view)).setTitle(getIntent().getStringExtra("title"));
        ChannelListFragment fragment = new ChannelListFragment();
        // The fragment reads its own keys, such as "trs_url", from these extras.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.list_frame, fragment).commit();
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
    }
}
