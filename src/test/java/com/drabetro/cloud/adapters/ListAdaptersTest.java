/*
 * Robolectric tests that bind list adapters into a real RecyclerView held by a plain Activity and
 * assert on the rows they build. setUp makes a fresh activity and vertical list for each test.
 * row() attaches an adapter only when it changes, scrolls to a position and forces a measure and
 * layout pass so the view holder exists. text() then looks up a TextView in that row. The video
 * test needs StubServer to serve the video URL so the adapter's preload can write its cache file,
 * and the leader test registers a subscriber on the default EventBus around the click.
 */
package com.drabetro.cloud.adapters;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ReportIdHolder;
import com.drabetro.cloud.broken.entities.BrokeMenuEntity;
import com.drabetro.cloud.broken.entities.EBBrokenMenuEntity;
import com.drabetro.cloud.entities.NewItem;
import com.xjmty.ichangji.R;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    private Activity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start, resume and visible, so the content view
        // can be measured and laid out as on a device.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    private View row(RecyclerView.Adapter<?> adapter, int position) {
        // Keeping the current adapter keeps the holders from an earlier call, so a second row() on
        // the same adapter only scrolls and lays out again.
        if (list.getAdapter() != adapter) list.setAdapter(adapter);
        list.scrollToPosition(position);
        // Robolectric does not lay views out by itself; without this exact 1080×8000 pass
        // findViewHolderForAdapterPosition finds no holder for the position.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(8000, EXACTLY));
        list.layout(0, 0, 1080, 8000);
        // Throws NullPointerException if no holder is bound at the position after the pass.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void tikTokRowsShowCountsOrLabelsAndPreloadTheVideo() {
        // The preload cache file name below is derived from this exact URL string, so both must
        // use the same value.
        String video = StubServer.url() + "video/1.mp4";
        // With no digg or collection counts set, the test expects the is_digged and is_collected
        // flags alone to show as "1" in those counters.
        NewItem own = new NewItem();
        own.setIs_digged(1);
        own.setIs_collected(1);
        own.setComments(3);
        own.setVideo(video);
        // A WAP item with digg 5, collection 2, no comment count and no video set.
        NewItem wap = new NewItem();
        wap.setWAPVideo(true);
        wap.setDigg(5);
        wap.setCollection(2);
        TikTokVideoAdapter adapter = new TikTokVideoAdapter(activity, R.layout.tiktok_video_item, new ArrayList<>(Arrays.asList(own, wap)));
        View first = row(adapter, 0);
        assertEquals("1", text(first, R.id.txt_like_num).getText().toString());
        assertEquals("1", text(first, R.id.txt_collection_num).getText().toString());
        assertEquals("3", text(first, R.id.txt_comment_num).getText().toString());
        // The scroll area is expected to stay within 100dp; the density turns dp into pixels, for
        // example 100 px at density 1 or 300 px at density 3.
        assertTrue(first.findViewById(R.id.scroll_view).getHeight() <= 100 * activity.getResources().getDisplayMetrics().density);
        // The cache name is the name-based UUID (MD5, type 3) of the URL's bytes, under
        // video_preload in the cache directory.
        File cached = new File(activity.getCacheDir(), "video_preload/" + UUID.nameUUIDFromBytes(video.getBytes()));
        // Scrolling the row away would cancel its preload.
        StubServer.idleUntil(cached::exists);
        // 512 * 1024 = 524288 bytes: the preload is expected to store exactly this much of the
        // video.
        assertEquals(512 * 1024, cached.length());
        View second = row(adapter, 1);
        assertEquals("5", text(second, R.id.txt_like_num).getText().toString());
        // With no comment count, the WAP row shows the label 评论 instead of a number and hides the
        // ll_interaction block.
        assertEquals("评论", text(second, R.id.txt_comment_num).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.ll_interaction).getVisibility());
        // Binding the WAP row is expected to leave the item's video as an empty string.
        assertEquals("", wap.getVideo());
    }

    /**
     * This EventBus finds handlers by the public method name onEvent and its parameter type, so
     * the method must keep that name, and the class must stay public.
     */
    public static class ReportSubscriber {
        String reportId;

        public void onEvent(EBBrokenMenuEntity event) {
            reportId = event.reportId;
        }
    }

    @Test
    public void leaderReportButtonPostsItsReportIdAndHidesWithoutOne() {
        NewItem reported = new NewItem();
        reported.setReport_id("r9");
        LeaderAdapter adapter = new LeaderAdapter();
        adapter.setList(Arrays.asList(reported, new NewItem()));
        ReportSubscriber subscriber = new ReportSubscriber();
        // Unregistering in finally keeps the subscriber off the process-wide default bus even when
        // the click throws.
        EventBus.getDefault().register(subscriber);
        try {
            // The assertions below run right after the click, so they rely on the event reaching
            // onEvent on the posting thread during performClick.
            row(adapter, 0).findViewById(R.id.toBroke).performClick();
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        assertEquals("r9", subscriber.reportId);
        // The click is also expected to store the id in the static ReportIdHolder.
        assertEquals("r9", ReportIdHolder.reportId);
        // The item with no report_id gets its report button hidden.
        assertEquals(View.GONE, row(adapter, 1).findViewById(R.id.toBroke).getVisibility());

        // CustomTimeLineAdapter is only checked to inflate a row that holds cardView.
        CustomTimeLineAdapter timeLine = new CustomTimeLineAdapter();
        timeLine.setList(Arrays.asList(new NewItem()));
        assertNotNull(row(timeLine, 0).findViewById(R.id.cardView));
    }

    @Test
    public void brokeTypeChipsMarkTheSelectedOne() {
        BrokeMenuEntity.BrokeMenuItem chosen = new BrokeMenuEntity.BrokeMenuItem();
        chosen.setName("a");
        chosen.setSelect(true);
        FiveBrokeNewTypeAdapter adapter = new FiveBrokeNewTypeAdapter();
        adapter.setList(Arrays.asList(chosen, new BrokeMenuEntity.BrokeMenuItem()));
        // The selected chip's name is drawn white and an unselected one #878B8F.
        assertEquals(Color.WHITE, text(row(adapter, 0), R.id.tv_name).getCurrentTextColor());
        assertEquals(Color.parseColor("#878B8F"), text(row(adapter, 1), R.id.tv_name).getCurrentTextColor());
    }
}
