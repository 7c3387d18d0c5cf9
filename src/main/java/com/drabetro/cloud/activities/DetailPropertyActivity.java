/*
 * Shows a property's name as the title over the shared link layout, reading the entity from the
 * intent in initView. The other BaseActivity hooks and the click handler do nothing.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.PropertyEntity;
import com.drabetro.cloud.views.TitleView;
import com.xjmty.ichangji.R;

/**
 * A property's screen; shows the name of the "property" extra.
 */
public class DetailPropertyActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_link;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // A missing property extra gives an empty title instead of a failure.
        PropertyEntity property = (PropertyEntity) getIntent().getSerializableExtra("property");
        ((TitleView) findView(R.id.title_view)).setTitle(property == null ? "" : property.name);
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
    }
}
