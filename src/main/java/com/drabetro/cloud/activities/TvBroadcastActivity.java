/*
 * Hosts either the TV or the radio screen according to the "type" extra, forwarding the rest of
 * the launch extras to the chosen fragment. initData reads type, newType, trsUrl and entity.
 * initView then sets the title, picks the fragment, packs the arguments and places the fragment in
 * fl_content.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.fragments.BroadcastMainFragment;
import com.drabetro.cloud.fragments.TVMainFragment;
import com.drabetro.cloud.views.TitleView;
import com.xjmty.ichangji.R;

public class TvBroadcastActivity extends BaseFragmentActivity {
    private boolean newType;
    private String trsUrl;
    private MenuChildEntity entity;
    private int type;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing "type" extra defaults to 0, which selects the TV screen.
        type = getIntent().getIntExtra("type", 0);
        newType = getIntent().getBooleanExtra("newType", false);
        trsUrl = getIntent().getStringExtra("trsUrl");
        entity = (MenuChildEntity) getIntent().getSerializableExtra("entity");
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.title_view);
        Fragment fragment;
        Bundle bundle = new Bundle();
        // Any non-zero type, not one particular value, selects the radio screen.
        if (type == 0) {
            fragment = new TVMainFragment();
            titleView.setTitle(getString(R.string.watch_TV));
            // currentTab is 1 for TV and 2 for radio.
            bundle.putInt("currentTab", 1);
        } else {
            fragment = new BroadcastMainFragment();
            titleView.setTitle(getString(R.string.listen_radio));
            bundle.putInt("currentTab", 2);
        }
        // These three extras are passed through unchanged whichever fragment is chosen.
        bundle.putBoolean("newType", newType);
        bundle.putString("trsUrl", trsUrl);
        bundle.putSerializable("entity", entity);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace swaps out whatever fragment already occupies fl_content.
        fragmentTransaction.replace(R.id.fl_content, fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_tv_broadcast;
    }

    @Override
    public void onClick(View v) {

    }

}
