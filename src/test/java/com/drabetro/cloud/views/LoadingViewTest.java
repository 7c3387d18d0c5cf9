/*
 * Walks LoadingView through its states inside a LinkActivity: idle, loading, failed with a retry
 * tap, no data, and success. The view is added into the activity's link_frame so it has a parent,
 * and one retry listener counts taps on the failure text.
 */
package com.drabetro.cloud.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.drabetro.cloud.activities.LinkActivity;
import com.xjmty.ichangji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {

    @Test
    public void statesAndRetry() {
        LinkActivity host = Robolectric.buildActivity(LinkActivity.class).setup().get();
        // Built with null attributes, as a view made in code.
        LoadingView view = new LoadingView(host, null);
        ((android.view.ViewGroup) host.findViewById(R.id.link_frame)).addView(view);
        final int[] retries = {0};
        view.setFailedClickListener(() -> retries[0]++);
        // A new view is not loading until startLoading().
        assertFalse(view.isLoading());
        view.startLoading();
        assertTrue(view.isLoading());
        // A failure clears the loading flag and shows the loading_failed text.
        view.loadFailed();
        assertFalse(view.isLoading());
        TextView failed = view.findViewById(R.id.loading_failed);
        assertEquals(View.VISIBLE, failed.getVisibility());
        // Tapping the failure text calls the retry listener once.
        failed.performClick();
        assertEquals(1, retries[0]);
        // No data hides the failure text and shows the no_data string in loading_empty.
        view.loadNoData();
        assertEquals(View.GONE, failed.getVisibility());
        assertEquals(host.getString(R.string.no_data), ((TextView) view.findViewById(R.id.loading_empty)).getText().toString());
        // Forcing the flag lets the test see loadSuccess clear it and hide the whole view.
        view.setIsLoading(true);
        view.loadSuccess();
        assertEquals(View.GONE, view.getVisibility());
        assertFalse(view.isLoading());
    }
}
