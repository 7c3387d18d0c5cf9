/*
 * Drives the platform list on the home screen against the stub server. It covers the first page
 * and the reload on tab change, following and unfollowing a row, and a fresh count after refresh.
 * It also covers opening a platform or refusing a blocked one, and loading one more item.
 */
package app.platform.attention.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.platform.attention.adapter.UnsubscribedPlatformAdapter;

import com.drabetro.cloud.activities.HomeActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.officialaccount.activity.PublicPlatformDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xjmty.ichangji.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AttentionFragmentTest {

    @Test
    public void listPagesFollowsAndOpensPlatforms() {
        StubServer.ensureStarted();
        StubServer.reset();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // shown is the adapter's live list, so the waits below see each reload replace its
        // contents.
        List<PlatformDetailEntity> shown = ((UnsubscribedPlatformAdapter) list.getAdapter()).getList();
        StubServer.idleUntil(() -> shown.size() == 15);
        // Selecting the tab reloads the list.
        Object first = shown.get(0);
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // A new first object proves the tab change fetched the page again rather than keeping the
        // old items.
        StubServer.idleUntil(() -> shown.size() == 15 && shown.get(0) != first && list.getChildCount() > 1);

        View row = list.findViewHolderForAdapterPosition(1).itemView;
        TextView fans = row.findViewById(R.id.tv_fans_num);
        TextView follow = row.findViewById(R.id.tv_attention);
        assertEquals("关注  45", fans.getText().toString());
        follow.performClick();
        // Following raises the fan count by one and switches the button label; following again
        // undoes both.
        StubServer.idleUntil(() -> "关注  46".equals(fans.getText().toString()));
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        StubServer.idleUntil(() -> "关注  45".equals(fans.getText().toString()));
        assertEquals("+ 关注", follow.getText().toString());
        // After a reload, a row that has followed shows the server's count when bound again.
        follow.performClick();
        StubServer.idleUntil(() -> "关注  46".equals(fans.getText().toString()));
        Object followed = shown.get(1);
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row);
        ((SmartRefreshLayout) activity.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        // Waiting for a new object at position 1 makes sure the refreshed page is in; binding the
        // old holder again then shows the server's 46, not a stale local count.
        StubServer.idleUntil(() -> shown.size() == 15 && shown.get(1) != followed);
        list.getAdapter().bindViewHolder(holder, 1);
        assertEquals("关注  46", fans.getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublicPlatformDetailActivity.class.getName(), next.getComponent().getClassName());
        // The opened platform's id comes from row 0's data, passed as the accountid extra.
        assertEquals("1", next.getStringExtra("accountid"));
        list.scrollToPosition(4);
        StubServer.idleUntil(() -> list.findViewHolderForAdapterPosition(4) != null);
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Row 4 is a blocked account: the click shows a toast and starts no activity.
        assertEquals("该号已被拉黑", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((SmartRefreshLayout) activity.findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        // Load more appends the stub's one further item to the 15.
        StubServer.idleUntil(() -> shown.size() == 16);
    }
}
