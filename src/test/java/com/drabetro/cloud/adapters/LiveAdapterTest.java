/*
 * Checks LiveAdapter's row binding in a RecyclerView built on the application context: the title,
 * the start time, a live-state badge and the thumbnail height. item() makes a NewItem from a title
 * and a live_is_start state, with a fixed start time string. The test binds one row in state 1 and
 * one in state 7 and reads both holders after one layout pass.
 */
package com.drabetro.cloud.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.xjmty.ichangji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LiveAdapterTest {

    private static NewItem item(String title, int state) {
        NewItem item = new NewItem();
        item.setTitle(title);
        // The test uses state 1 for a row expected to show the 直播中 badge, and 7 for a row whose
        // badge layout is gone.
        item.setLive_is_start(state);
        item.setLive_starttime("2024-02-09 20:00");
        return item;
    }

    @Test
    public void liveRowShowsTitleTimeStateBadgeAndSizedThumb() {
        Context c = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(c);
        list.setLayoutManager(new LinearLayoutManager(c));
        LiveAdapter adapter = new LiveAdapter();
        adapter.setList(Arrays.asList(item("晚会", 1), item("回放", 7)));
        list.setAdapter(adapter);
        // A measure spec of 0 is UNSPECIFIED with size 0; the explicit 480×2000 layout bounds are
        // what give the rows room to be created.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        View live = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("晚会", ((TextView) live.findViewById(R.id.top_view)).getText().toString());
        assertEquals("2024-02-09 20:00", ((TextView) live.findViewById(R.id.bottom_view)).getText().toString());
        assertEquals("直播中", ((TextView) live.findViewById(R.id.live_state_view)).getText().toString());
        // dip2px turns 145dp into pixels; the thumbnail's layout height is expected to be set to
        // that value.
        assertEquals(ActivityUtils.dip2px(c, 145), live.findViewById(R.id.thumb).getLayoutParams().height);
        View other = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, other.findViewById(R.id.live_state_layout).getVisibility());
    }
}
