/*
 * Robolectric test that NativeListAty shows the grid for the channel named by its trs_url extra.
 * Once an item has been opened, its title turns grey and stays grey when the screen is opened
 * again. open builds the activity, checks the title taken from the "title" extra and waits until
 * the grid has three child views. titleColor reads the text color of one cell's title.
 */
package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;
import com.xjmty.ichangji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NativeListAtyTest {
    private static final int GREY = Color.parseColor("#999999");

    private static GridView open(Intent intent) {
        NativeListAty activity = Robolectric.buildActivity(NativeListAty.class, intent).setup().get();
        assertEquals("快讯", ((TextView) activity.findViewById(R.id.title_middle)).getText().toString());
        GridView grid = activity.findViewById(R.id.grid_view);
        StubServer.idleUntil(() -> grid.getChildCount() == 3);
        return grid;
    }

    private static int titleColor(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.title)).getCurrentTextColor();
    }

    @Test
    public void showsTheListOfItsTrsUrlAndGreysOpenedItemsForGood() {
        StubServer.reset();
        Intent intent = new Intent().putExtra("title", "快讯").putExtra("trs_url", "trs://channel/news").putExtra("list_type", -1);
        GridView grid = open(intent);
        assertEquals(Color.parseColor("#1e1e1e"), titleColor(grid, 1));

        // Clicking item 1 starts a detail screen for content id 502 and turns only that title
        // grey. Item 0 keeps its dark color.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent detail = shadowOf((NativeListAty) grid.getContext()).getNextStartedActivity();
        assertEquals("502", ((NewItem) detail.getSerializableExtra("newItem")).getContentid());
        StubServer.idleUntil(() -> titleColor(grid, 1) == GREY);
        assertEquals(Color.parseColor("#1e1e1e"), titleColor(grid, 0));

        // A fresh activity built from the same Intent still shows item 1 grey, with no reset in
        // between, so the opened state outlives the activity.
        assertEquals(GREY, titleColor(open(intent), 1));
    }
}
