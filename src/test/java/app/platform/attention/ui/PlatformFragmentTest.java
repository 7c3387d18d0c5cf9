/*
 * Covers the platform feed inside HomeActivity. The cases are a feed holding only the recommended
 * block and following from it, paging with a failed and a repeated request, and the end footer.
 * They also include reloads on ConcernEvent and read marks that survive a relaunch. launch waits
 * until the feed has the expected item count, at least one row is laid out and the platform list
 * has loaded.
 */
package app.platform.attention.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.news.NewsReadHelper;

import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.drabetro.cloud.activities.HomeActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.officialaccount.activity.PlatformNewsDetailActivity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.common.ConcernEvent;
import com.xjmty.ichangji.R;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PlatformFragmentTest {
    private HomeActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        StubServer.reset();
    }

    private void launch(int count) {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.public_platform)).getRefreshableView();
        RecyclerView platforms = activity.findViewById(R.id.recycler_view);
        StubServer.idleUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0
                && platforms.getAdapter().getItemCount() > 0);
    }

    private TextView title(int position) {
        // Throws if the row at position is not laid out, so callers wait or scroll first.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.news_item_title);
    }

    @Test
    public void followRecommendedThenConcernEventShowsItsArticles() {
        // With count 1 the feed's single row holds the nested recommended list of two platforms.
        launch(1);
        RecyclerView recommended = list.findViewById(R.id.platform_recommend_list);
        assertEquals(2, recommended.getAdapter().getItemCount());
        TextView follow = recommended.getChildAt(1).findViewById(R.id.tv_attention);
        follow.performClick();
        StubServer.idleUntil(() -> "已关注".equals(follow.getText().toString()));

        // The ConcernEvent reloads the feed, which then has two rows with the followed platform's
        // article first.
        EventBus.getDefault().post(new ConcernEvent());
        StubServer.idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("国庆出行提示", title(0).getText().toString());
    }

    @Test
    public void pagesToTheEndAndMarksClickedItemsRead() {
        AccountEntity account = new AccountEntity();
        account.setMemberid("1");
        // The test runs as logged-in member 1; launch then waits for a 15-item first page.
        AccountUtils.setAccountEntity(RuntimeEnvironment.getApplication(), account);
        launch(15);
        LoadingView loading = activity.findViewById(R.id.loading_view);

        // A failed later page keeps the list; the next scroll to the end asks for it again.
        StubServer.dropNext();
        list.scrollBy(0, 100000);
        StubServer.idleUntil(() -> !loading.isLoading());
        assertEquals(15, list.getAdapter().getItemCount());
        // Scrolling away and back to the end asks for page 2 again.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        // A pull-down while page 2 is on its way is dropped, and page 2 is still appended.
        assertTrue(loading.isLoading());
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The pull-down is called directly on every PlatformFragment the manager holds.
            if (f instanceof PlatformFragment) ((PlatformFragment) f).onPullDownToRefresh(null);
        }
        StubServer.idleUntil(() -> list.getAdapter().getItemCount() == 16);
        // Child 2 of the refresh view is the footer, shown with the no-more text once page 2 is
        // the last.
        TextView footer = (TextView) ((PullToRefreshRecyclerView) activity.findViewById(R.id.public_platform)).getChildAt(2);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals("没有更多了", footer.getText().toString());
        // A follow event over a feed with no recommended block reloads page 1.
        EventBus.getDefault().post(new ConcernEvent());
        // The count back at 15 shows the feed was reloaded from page 1.
        StubServer.idleUntil(() -> list.getAdapter().getItemCount() == 15);

        list.scrollToPosition(0);
        StubServer.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click turns the title grey 0xff8c8c8c at once and opens the detail screen with the
        // item's contentid 101.
        assertEquals(0xff8c8c8c, title(0).getCurrentTextColor());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlatformNewsDetailActivity.class.getName(), next.getComponent().getClassName());
        TextView shown = Robolectric.buildActivity(PlatformNewsDetailActivity.class, next).setup().get().findViewById(R.id.platform_detail_text);
        assertTrue(shown.getText().toString().contains("contentid: 101"));

        // The mark is kept: a new feed shows the item read and the next one unread.
        StubServer.idleUntil(() -> NewsReadHelper.isReaded(activity, "PLATFORM101"));
        launch(15);
        assertEquals(0xff8c8c8c, title(0).getCurrentTextColor());
        // Row 1, unread, keeps 0xff262626.
        assertEquals(0xff262626, title(1).getCurrentTextColor());
    }
}
