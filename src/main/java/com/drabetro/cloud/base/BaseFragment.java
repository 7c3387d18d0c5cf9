package com.drabetro.cloud.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Pages read their data once, when made; they find their views and start their work each time
 * their view is made. With lazy
 * loading on, the work starts only when the page is first shown: visible in its pager, or resumed as
 * a tab.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Activity currentActivity;
    private View rootView;
    private boolean enableLazyLoad;
    private boolean loaded;

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView(View view);

    protected abstract void afterViewInit();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        currentActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        loaded = false;
        initView(rootView);
        if (!enableLazyLoad || getUserVisibleHint()) load();
        return rootView;
    }

    private void load() {
        if (loaded || rootView == null) return;
        loaded = true;
        afterViewInit();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    public void setEnableLazyLoad(boolean enableLazyLoad) {
        this.enableLazyLoad = enableLazyLoad;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) load();
    }

    /**
     * The page became the selected tab.
     */
    public void onTabResumeFragment() {
        load();
    }

    /**
     * The page stopped being the selected tab.
     */
    public void onTabPauseFragment() {
    }

    /**
     * The page is no longer in front.
     */
    public void onFragmentPause() {
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }
}
