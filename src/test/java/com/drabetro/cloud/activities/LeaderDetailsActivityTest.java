/*
 * Robolectric tests that drive LeaderDetailsActivity against the stub server. start builds a
 * NewItem with a content id, a trs URL and the share-opened flag, passes it as the "newItem" extra
 * and runs the activity through setup. Each test then waits on StubServer.idleUntil for the load
 * to settle before it checks the web view, the title bar buttons, the share chooser and whether
 * the activity finishes. setUp resets the stub server before every test, so requests from one test
 * do not carry into the next.
 */
package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.drabetro.cloud.entities.NewItem;
import com.xjmty.ichangji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LeaderDetailsActivityTest {

    @Before
    public void setUp() {
        StubServer.reset();
    }

    private static LeaderDetailsActivity start(String contentid, boolean shareOpened) {
        NewItem item = new NewItem();
        item.setContentid(contentid);
        item.setTrsurl("trs://special/" + contentid);
        item.isShareopenUrl = shareOpened;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderDetailsActivity.class).putExtra("newItem", item);
        return Robolectric.buildActivity(LeaderDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsSpecialPageBacksThroughHistoryAndShares() {
        LeaderDetailsActivity a = start("301", false);
        // The web view is looked up only after this wait, because the second test shows that an
        // empty special has no web view at all.
        StubServer.idleUntil(() -> a.findViewById(R.id.web_view) != null);
        WebView page = a.findViewById(R.id.web_view);
        // The expected URL is the stub server base plus page/special301.html, so the id given to
        // start ends up in the page path.
        assertEquals(StubServer.url() + "page/special301.html", shadowOf(page).getLastLoadedUrl());

        // Two history entries let the web view go back. updateTitleState must then show the close
        // text, and the left title button must go back once instead of finishing.
        shadowOf(page).pushEntryToHistory("a");
        shadowOf(page).pushEntryToHistory("b");
        a.updateTitleState();
        assertEquals(View.VISIBLE, a.findViewById(R.id.close_text).getVisibility());
        a.findViewById(R.id.title_left).performClick();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(a.isFinishing());

        // The right title button opens a chooser, and clicking item 1 picks its second entry. The
        // wait ends once a toast exists, and that toast must carry the share_completed text.
        a.findViewById(R.id.title_right).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(1);
        StubServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(a.getString(R.string.share_completed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptySpecialShowsNoDataAndFailedShareOpenedItemCloses() {
        // Id 302 gives the empty view with no web view. Without the share-opened flag, the
        // activity stays open.
        LeaderDetailsActivity empty = start("302", false);
        StubServer.idleUntil(() -> empty.findViewById(R.id.loading_empty).getVisibility() == View.VISIBLE);
        assertTrue(empty.findViewById(R.id.web_view) == null);
        assertFalse(empty.isFinishing());

        // Id 999 with the share-opened flag set makes the activity finish itself after its load
        // fails. An activity built with no intent finishes at once, which the last assertion
        // checks right after setup without idling.
        LeaderDetailsActivity missing = start("999", true);
        StubServer.idleUntil(missing::isFinishing);
        assertTrue(Robolectric.buildActivity(LeaderDetailsActivity.class).setup().get().isFinishing());
    }
}
