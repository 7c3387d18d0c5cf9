package com.drabetro.cloud.utils.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Items of a wheel: how many, the view of each, and the view of an empty place.
 */
public abstract class WheelAdapter {

    public abstract int getItemsCount();

    public abstract View getItem(int index, View convertView, ViewGroup parent);

    public abstract View getEmptyItem(View convertView, ViewGroup parent);
}
