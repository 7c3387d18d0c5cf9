/*
 * Reuses the web-page layout only for its title bar: nothing is loaded into it and no clicks are
 * wired.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.views.TitleView;
import com.xjmty.ichangji.R;

/**
 * A service menu's screen; shows the name of the "MenuEntity" extra.
 */
public class ServerActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_link;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // A missing extra leaves the title empty rather than failing.
        MenuEntity menu = (MenuEntity) getIntent().getSerializableExtra("MenuEntity");
        ((TitleView) findView(R.id.title_view)).setTitle(menu == null ? "" : menu.getName());
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
    }
}
