/*
 * Robolectric tests for LiveActivity in its default live-list mode and in its RongMei mode, both
 * fed by the stub server. start, rows and text are small helpers: they build the activity from an
 * Intent, count the recycler view's adapter rows and read a TextView. Every step that sends a
 * request is followed by StubServer.idleUntil on the expected row count or visibility, because
 * loading ends asynchronously. setUp resets the server first, so row counts and dropped requests
 * start fresh.
 */
package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xjmty.ichangji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    @Before
    public void setUp() {
        StubServer.reset();
    }

    private static LiveActivity start(Intent intent) {
        return Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
    }

    private static int rows(LiveActivity a) {
        return ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private static String text(LiveActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void liveListPagesToItsEndRefreshesAndOpensALiveItem() {
        LiveActivity a = start(new Intent());
        // The first page holds 20 rows. Loading more adds only 2, which ends the list, so the
        // footer's private mFooterNoMoreData flag, read by reflection, must be set.
        StubServer.idleUntil(() -> rows(a) == 20);
        assertEquals("直播", text(a, R.id.title_middle));
        SmartRefreshLayout refresh = a.findViewById(R.id.smart_refresh_layout);
        a.onLoadMore(refresh);
        StubServer.idleUntil(() -> rows(a) == 22);
        assertTrue(ReflectionHelpers.<Boolean>getField(refresh, "mFooterNoMoreData"));
        // Refreshing replaces the list with the first page again, so the count falls from 22 back
        // to 20 instead of growing.
        a.onRefresh(refresh);
        StubServer.idleUntil(() -> rows(a) == 20);

        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The RecyclerView is measured and laid out by hand at 480 by 2000 pixels so that
        // findViewHolderForAdapterPosition has a bound holder for row 0.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("直播中", ((TextView) row.findViewById(R.id.tv_tag)).getText().toString());
        // The first row must show the live tag and an end-time string, both built by the adapter
        // from the stub data.
        assertEquals("2024-02-10 00:30结束", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        ViewGroup.LayoutParams image = row.findViewById(R.id.iv_img).getLayoutParams();
        // The image height keeps a 16:9 ratio to its width, using integer division. A width of
        // 480, for example, needs a height of 480 * 9 / 16 = 270.
        assertEquals(image.width * 9 / 16, image.height);
        row.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailLiveActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void rongMeiModeRetriesAFailureAndShowsAnEmptyMenu() {
        // The dropped request makes the first RongMei load fail, so the failed view shows.
        // Clicking it retries the load, the three rows arrive and the loading view is gone.
        StubServer.dropNext();
        // In RongMei mode the title comes from the "title" extra. Menu id 20 selects a list with
        // rows, and 21 selects an empty one.
        LiveActivity a = start(new Intent().putExtra("fromTo", "RongMei").putExtra("menu_id", 20).putExtra("title", "融媒"));
        View failed = a.findViewById(R.id.loading_failed);
        StubServer.idleUntil(() -> failed.getVisibility() == View.VISIBLE);
        failed.performClick();
        StubServer.idleUntil(() -> rows(a) == 3);
        assertEquals(View.GONE, a.findViewById(R.id.loading_view).getVisibility());
        assertEquals("融媒", text(a, R.id.title_middle));

        // This activity has no title extra and is checked only for its empty view.
        LiveActivity empty = start(new Intent().putExtra("fromTo", "RongMei").putExtra("menu_id", 21));
        View none = empty.findViewById(R.id.loading_empty);
        StubServer.idleUntil(() -> none.getVisibility() == View.VISIBLE);
    }
}
