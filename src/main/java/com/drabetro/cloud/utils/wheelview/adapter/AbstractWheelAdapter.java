/*
 * Builds the views a wheel shows. Subclasses supply the item count and the text at each index, and
 * getItem creates or reuses a view, finds its TextView and fills it. How a view is made depends on
 * the resource id: -1 builds a bare TextView in code and styles it with configureTextView, 0
 * yields no view, and any other value inflates that layout. A text view id of 0 means the item
 * view itself is taken as the TextView.
 */
package com.drabetro.cloud.utils.wheelview.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xjmty.ichangji.R;

public abstract class AbstractWheelAdapter extends WheelAdapter {
    // layout resource of the empty item
    protected int emptyItemResourceId;
    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int textViewResourceId;
    /**
     * Opaque grey in ARGB form, applied only to views styled by configureTextView.
     */
    private int textColor = 0xFF9C9C9C;
    /**
     * Passed to setTextSize with no unit, so it is read as scaled pixels.
     */
    private int textSize = 13;
    /**
     * Pixel value of the dimension resource, truncated to int, and used as the top and bottom
     * padding of styled items.
     */
    int itemPadding;

    @Override
    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    protected AbstractWheelAdapter(Context context) {
        // An item resource of -1 means items are TextViews made in code and styled by
        // configureTextView.
        this(context, -1);
    }

    protected AbstractWheelAdapter(Context context, int itemResource) {
        this(context, itemResource, 0);
    }

    protected AbstractWheelAdapter(Context context, int itemResource, int textViewResource) {
        this.context = context;
        itemResourceId = itemResource;
        textViewResourceId = textViewResource;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemPadding = (int) context.getResources().getDimension(R.dimen.DIMEN_10DP);
    }

    /**
     * Returns null in two cases: the id is 0 and the view is not a TextView, or findViewById finds
     * nothing. A ClassCastException from either cast is rethrown as IllegalStateException.
     */
    private TextView getTextView(View view, int textViewResourceId) {
        TextView textView = null;
        try {
            if (textViewResourceId == 0 && view instanceof TextView) {
                textView = (TextView) view;
            } else if (textViewResourceId != 0) {
                textView = (TextView) view.findViewById(textViewResourceId);
            }
        } catch (ClassCastException e) {
            Log.e("AbstractWheelAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
        return textView;
    }

    private View createItemView(int resource, ViewGroup parent) {
        switch (resource) {
            case -1:
                return new TextView(context);

            case 0:
                return null;
        }

        // With attachToRoot false, parent only supplies layout params, and the view is returned
        // unattached.
        return inflater.inflate(resource, parent, false);
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Indexes outside 0..count-1 get null instead of a view.
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                convertView = createItemView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, textViewResourceId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                if (text == null) {
                    text = "";
                }
                textView.setText(text);

                // Only TextViews built in code get the default styling, and inflated layouts keep
                // their own.
                if (itemResourceId == -1) {
                    configureTextView(textView);
                }
            }
            return convertView;
        }
        return null;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            // While emptyItemResourceId stays at 0, this returns null and no empty item is shown.
            convertView = createItemView(emptyItemResourceId, parent);
        }
        // The instanceof check skips styling when a reused convertView is not a TextView.
        if (emptyItemResourceId == -1 && convertView instanceof TextView) {
            configureTextView((TextView) convertView);
        }
        return convertView;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        view.setLines(1);
        view.setPadding(0, itemPadding, 0, itemPadding);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
    }
}
