/*
 * Shows a mall web page inside MallWebFragment, using the "storeLink" extra as its address. The
 * fragment is created in afterViewInit with the link as an argument. The title bar's left button
 * and the hardware back key both first offer the back action to the fragment through handleBack.
 * Only when that returns false does the activity close or pass the key on.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.fragments.MallWebFragment;
import com.drabetro.cloud.views.TitleView;
import com.xjmty.ichangji.R;

public class YouZanMallActivity extends BaseFragmentActivity {

    /**
     * store link
     */
    private String storeLink;

    /**
     * Stays null until afterViewInit runs, which is why both back paths check it.
     */
    private MallWebFragment mallFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_youzan;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null){
            storeLink = getIntent().getStringExtra("storeLink");
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void afterViewInit() {
        TitleView titleView = findView(R.id.title_view);
        titleView.setTitleRes(R.string.mall_name);
        // Clicks on the left title button arrive in this activity's onClick.
        findView(R.id.title_left).setOnClickListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        mallFragment = new MallWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeLink", storeLink);
        mallFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.mall_container, mallFragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved,
        // though the transaction can then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                // A true result means the fragment consumed the back action, so the activity stays
                // open.
                if (mallFragment != null && mallFragment.handleBack()) {
                    return;
                }
                finishActi(this, 1);
                break;
            default:

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mallFragment != null) {
            if (mallFragment.handleBack()) {
                // Returning true marks the key as handled so the activity is not closed.
                return true;
            }
        }
        // Other keys, or a back press the fragment declines, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
