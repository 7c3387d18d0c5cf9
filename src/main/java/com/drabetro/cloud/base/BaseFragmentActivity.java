package com.drabetro.cloud.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.ctmediacloud.OpenCmsClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens set their layout, then read their data, find their views and start their work, in that
 * order. Clicks and touches of their views come here.
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener, View.OnTouchListener {
    protected Activity activity;

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void afterViewInit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        app.util.ImageLoader.init(this);
        setContentView(getLayoutId());
        initData(savedInstanceState);
        initView();
        afterViewInit();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /**
     * type 0 closes with the opening animation, any other value with the closing one.
     */
    protected void finishActi(Activity context, int type) {
        context.finish();
        AnimationUtil.setActivityAnimation(context, type);
    }

    protected void showToast(int resId) {
        ToastUtils.show(this, resId);
    }

    protected void showToast(String text) {
        ToastUtils.show(this, text);
    }

    /**
     * Cancels a request still running; a null client is ignored.
     */
    protected void cancelApiRequest(OpenCmsClient client) {
        if (client != null) client.cancel();
    }

    /**
     * True when all are granted; otherwise asks for the missing ones and returns false.
     */
    public boolean checkPerms(String[] perms) {
        List<String> missing = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED)
                missing.add(perm);
        }
        if (missing.isEmpty()) return true;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 100);
        return false;
    }

    /**
     * Touches are taken, so a covering view that gets this listener keeps them from the views below.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
