/*
 * Robolectric tests for TvBroadcastActivity in TV mode (type 0) and radio mode (type 1), against
 * the stub server. page waits until the pager adapter has a page at the position and then gets it
 * with instantiateItem. list lays out a page's RecyclerView so its view holders exist before title
 * reads a row's TextView. setUp resets the server, so each test starts with fresh data and no
 * pending dropped request.
 */
package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.cloud.fragments.TabListFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xjmty.ichangji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TvBroadcastActivityTest {

    @Before
    public void setUp() {
        StubServer.reset();
    }

    private static TvBroadcastActivity start(Intent intent) {
        return Robolectric.buildActivity(TvBroadcastActivity.class, intent).setup().get();
    }

    private static Fragment page(TvBroadcastActivity a, int position) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // The pager's page count is filled in asynchronously, so it is awaited before any position
        // is requested.
        StubServer.idleUntil(() -> pager.getAdapter().getCount() > position);
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    private static RecyclerView list(Fragment f) {
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        // Measuring and laying out at 480 by 2000 gives the rows real positions, so
        // findViewHolderForAdapterPosition can return holders.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static String title(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void tvShowsTvChannelsAndOnDemandTabAndOpensAChannel() {
        TvBroadcastActivity a = start(new Intent().putExtra("type", 0).putExtra("trsUrl", "trs://demand/tv"));
        assertEquals("看电视", ((TextView) a.findViewById(R.id.title_middle)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tabMagicIndicator).getVisibility());
        TabListFragment channels = (TabListFragment) page(a, 0);
        StubServer.idleUntil(() -> channels.getMAdapter().getItemCount() == 3);
        RecyclerView rows = list(channels);
        assertEquals("新闻综合频道", title(rows, 0, R.id.tv_item_title));
        Fragment demand = page(a, 1);
        StubServer.idleUntil(() -> demand.getView() != null && list(demand).getAdapter().getItemCount() == 1);
        assertEquals("新闻联播回看", title(list(demand), 0, R.id.tvTitle));

        // Clicking channel row 1 opens LinkActivity with that channel's stream URL on the stub
        // server as the "url" extra.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(StubServer.url() + "stream/tv2.m3u8", detail.getStringExtra("url"));
    }

    @Test
    public void radioWithOneTabHidesTabsRetriesAFailedListAndRefreshesWithoutDuplicates() {
        // The dropped request makes the first channel load fail. Radio mode has one tab, so the
        // indicator is gone.
        StubServer.dropNext();
        TvBroadcastActivity a = start(new Intent().putExtra("type", 1));
        assertEquals("听广播", ((TextView) a.findViewById(R.id.title_middle)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.tabMagicIndicator).getVisibility());
        TabListFragment channels = (TabListFragment) page(a, 0);
        View failed = channels.getView().findViewById(R.id.loading_failed);
        StubServer.idleUntil(() -> failed.getVisibility() == View.VISIBLE);
        failed.performClick();
        StubServer.idleUntil(() -> channels.getMAdapter().getItemCount() == 3);
        assertEquals("新闻广播", title(list(channels), 0, R.id.tv_item_title));
        assertEquals(View.GONE, channels.getView().findViewById(R.id.loadingView).getVisibility());
        SmartRefreshLayout refresh = channels.getView().findViewById(R.id.smartRefreshLayout);
        // getPageNo reaches 3 after load more, and refresh brings it back to 2. The count is then
        // 3, with no rows duplicated.
        channels.onLoadMore(refresh);
        StubServer.idleUntil(() -> channels.getPageNo() == 3);
        channels.onRefresh(refresh);
        StubServer.idleUntil(() -> channels.getPageNo() == 2);
        assertEquals(3, channels.getMAdapter().getItemCount());

        // The radio page made anew (left and come back to) shows its channel page again.
        Fragment host = a.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // commitNow runs each transaction at once. Detaching destroys the host's view and
        // attaching builds a new one, and page 0's view must hang under that new ViewPager.
        a.getSupportFragmentManager().beginTransaction().detach(host).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(host).commitNow();
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(pager, page(a, 0).getView().getParent());
    }
}
