/*
 * Robolectric tests for how ActivityUtils.startNewsDetailActivity routes a NewItem and for
 * LinkActivity's web page screen. item builds a NewItem whose title is "T" plus its app id, so the
 * title shown later can be matched to the item. The first test routes an item from a plain
 * LinkActivity and starts a second LinkActivity from the recorded Intent, then checks its title,
 * loaded URL and back handling. The second test checks that app id 11 goes to DetailLiveActivity
 * and that nothing starts for an out-of-range position or a null item.
 */
package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.xjmty.ichangji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {

    private static NewItem item(int appid, String url) {
        NewItem item = new NewItem();
        item.setAppid(appid);
        item.setTitle("T" + appid);
        item.setUrl(url);
        return item;
    }

    @Test
    public void newsItemOpensItsPageAndBackStepsThroughHistory() {
        LinkActivity list = Robolectric.buildActivity(LinkActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(list);
        // App id 2 with a URL is routed to LinkActivity. getNextStartedActivity pops the recorded
        // Intent, so it can be replayed below to build the page screen.
        ActivityUtils.startNewsDetailActivity(list, new Intent(), new Bundle(), item(2, "http://127.0.0.1/a"), true);
        Intent page = shadow.getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), page.getComponent().getClassName());

        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class, page).setup().get();
        assertEquals("T2", ((android.widget.TextView) activity.findViewById(R.id.title_middle)).getText().toString());
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1/a", shadowOf(web).getLastLoadedUrl());
        // With two history entries, the first left-title click goes back once and leaves the
        // activity open. The second click finishes it.
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/a");
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/b");
        activity.updateTitleState();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.close_text).getVisibility());
        activity.findViewById(R.id.title_left).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.title_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void liveItemsOpenInTheLiveScreenAndNothingOpensForNoItem() {
        LinkActivity list = Robolectric.buildActivity(LinkActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(list);
        // The list overload takes a position into the list. Position 0 picks the single item and
        // starts DetailLiveActivity with that item as "newItem".
        ActivityUtils.startNewsDetailActivity(list, 0, java.util.Collections.singletonList(item(11, null)));
        Intent live = shadow.getNextStartedActivity();
        assertEquals(DetailLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(11, ((NewItem) live.getSerializableExtra("newItem")).getAppid());
        // Position 1 is past the end of the one-item list, and the Intent overload is given a null
        // item. Neither call starts anything, so after the earlier pop the next started activity
        // is null.
        ActivityUtils.startNewsDetailActivity(list, 1, java.util.Collections.singletonList(item(11, null)));
        ActivityUtils.startNewsDetailActivity(list, new Intent(), new Bundle(), null, true);
        assertNull(shadow.getNextStartedActivity());
    }
}
