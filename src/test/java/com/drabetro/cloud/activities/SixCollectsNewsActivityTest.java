/*
 * Robolectric tests for SixCollectsNewsActivity, which shows a member's collected items in tabs
 * over a ViewPager of CollectsListFragment pages loaded from the stub server. open resets the
 * server, stores an account with the given member id through AccountUtils and builds the activity
 * into the field that every helper reads. page finds a fragment by the "android:switcher:" tag
 * made from the pager id and position. rows counts a page's items, or returns -1 until the page
 * and its view exist. row reads a child of a page's list or, for -1, of the activity's tab list.
 */
package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.fragments.CollectsListFragment;
import com.xjmty.ichangji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SixCollectsNewsActivityTest {
    /**
     * Text colors of the selected tab and of an unselected tab.
     */
    private static final int BLUE = Color.parseColor("#3775F6"), GREY = Color.parseColor("#757575");
    private SixCollectsNewsActivity activity;

    private void open(String memberId) {
        StubServer.reset();
        AccountEntity account = new AccountEntity();
        account.setMemberid(memberId);
        AccountUtils.setAccountEntity(RuntimeEnvironment.getApplication(), account);
        activity = Robolectric.buildActivity(SixCollectsNewsActivity.class, new Intent()).setup().get();
    }

    private CollectsListFragment page(int position) {
        return (CollectsListFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.broke_containerpager + ":" + position);
    }

    /** Rows shown on a page, -1 while the page has no view. */
    private int rows(int position) {
        return page(position) == null || page(position).getView() == null ? -1
                : ((RecyclerView) page(position).getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private View row(int position, int row) {
        RecyclerView list = position < 0 ? activity.findViewById(R.id.recycler_view) : page(position).getView().findViewById(R.id.recycler_view);
        return list.getChildAt(row);
    }

    private int tabColor(int tab) {
        return ((TextView) row(-1, tab)).getCurrentTextColor();
    }

    @Test
    public void tabsShowTheMembersCollectionsOfEachKindAndOpenThem() {
        open("1");
        ViewPager pager = activity.findViewById(R.id.broke_containerpager);
        // Member 1 has 10 items on page 0 and 1 on page 1. Page 2 is checked only after its tab is
        // clicked.
        StubServer.idleUntil(() -> rows(0) == 10 && rows(1) == 1);
        assertEquals(BLUE, tabColor(0));
        assertEquals(GREY, tabColor(2));

        // Clicking tab 2 moves the pager to page 2 and swaps the blue and grey tab colors between
        // tabs 0 and 2.
        row(-1, 2).performClick();
        assertEquals(2, pager.getCurrentItem());
        StubServer.idleUntil(() -> rows(2) == 1 && row(2, 0) != null);
        assertEquals(BLUE, tabColor(2));
        assertEquals(GREY, tabColor(0));
        // The single row on page 2 opens LeaderDetailsActivity with that item's NewItem as
        // "newItem".
        row(2, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("市长", ((NewItem) next.getSerializableExtra("newItem")).getTitle());
    }

    @Test
    public void laterPagesAppendAndFailedLoadsAreRetried() {
        open("1");
        StubServer.idleUntil(() -> rows(0) == 10 && rows(1) == 1);
        // The first load-more request is dropped and a second one is made at once. The page ends
        // at 11 rows, so the failed call adds nothing.
        StubServer.dropNext();
        page(0).onLoadMore(null);
        page(0).onLoadMore(null);
        StubServer.idleUntil(() -> rows(0) == 11);

        // A dropped refresh shows the failed view. Clicking it reloads the first page back to 10
        // rows and hides the view.
        StubServer.dropNext();
        page(0).onRefresh(null);
        View failed = page(0).getView().findViewById(R.id.loading_failed);
        StubServer.idleUntil(() -> failed.getVisibility() == View.VISIBLE);
        failed.performClick();
        StubServer.idleUntil(() -> rows(0) == 10 && failed.getVisibility() == View.GONE);

        // Member 2 has no collections, so page 0 has zero rows and shows its empty view. open
        // resets the server and replaces the account first.
        open("2");
        StubServer.idleUntil(() -> rows(0) == 0 && page(0).getView().findViewById(R.id.loading_empty).getVisibility() == View.VISIBLE);
    }
}
