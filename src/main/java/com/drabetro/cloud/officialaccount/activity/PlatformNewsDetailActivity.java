/*
 * Lists every intent extra as a "key: value" line under a fixed title. All the work is done in
 * initView, and the other lifecycle hooks are empty.
 */
package com.drabetro.cloud.officialaccount.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.views.TitleView;
import com.xjmty.ichangji.R;

/**
 * An article of a platform: shows the title bar and the extras it was opened with.
 */
public class PlatformNewsDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.title_view)).setTitle(getString(R.string.shi_liu_hao));
        StringBuilder text = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        // An intent with no extras leaves the text empty.
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Each value goes through StringBuilder.append(Object), so a null value shows as
                // "null" and others by their toString. The key order follows the Bundle's key set,
                // which is not sorted.
                text.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        ((TextView) findView(R.id.platform_detail_text)).setText(text);
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
    }
}
