/*
 * Robolectric tests for TrsListAty, which builds its tabs from the list at the Trs URL in the
 * "Trs" extra and takes its title from "name". open resets the stub server and starts the
 * activity. items counts a tab's grid items through the fragment manager's list and returns -1
 * until that tab's fragment and view exist, so waits can poll it before the tabs load.
 */
package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.entities.ServiceListEntity;
import com.xjmty.ichangji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TrsListAtyTest {

    private static TrsListAty open(String url) {
        StubServer.reset();
        ServiceListEntity.Trs trs = new ServiceListEntity.Trs();
        trs.setUrl(url);
        Intent intent = new Intent().putExtra("Trs", trs).putExtra("name", "本地");
        return Robolectric.buildActivity(TrsListAty.class, intent).setup().get();
    }

    /** Items loaded on a tab, -1 while the tab has no view. */
    private static int items(TrsListAty activity, int tab) {
        // Fragments are taken by index in the manager's list, which is treated as tab order.
        if (activity.getSupportFragmentManager().getFragments().size() <= tab) return -1;
        View page = activity.getSupportFragmentManager().getFragments().get(tab).getView();
        return page == null ? -1 : ((GridView) page.findViewById(R.id.grid_view)).getAdapter().getCount();
    }

    @Test
    public void tabsComeFromTheTrsListAndEachLoadsItsNewsWhenShown() {
        TrsListAty activity = open("trs://tabs/local");
        assertEquals("本地", ((TextView) activity.findViewById(R.id.title_middle)).getText().toString());
        LinearLayout indicator = activity.findViewById(R.id.indicator);
        // The local list gives two tab labels. Tab 0 loads its 3 items at once, while tab 1 has a
        // view but 0 items until its label is clicked, and then 2.
        StubServer.idleUntil(() -> indicator.getChildCount() == 2 && items(activity, 0) == 3);
        assertEquals("视频", ((TextView) indicator.getChildAt(1)).getText().toString());
        assertEquals(0, items(activity, 1));

        indicator.getChildAt(1).performClick();
        StubServer.idleUntil(() -> items(activity, 1) == 2);
    }

    @Test
    public void anUnknownListOnlyShowsAToast() {
        // An unknown Trs URL only shows a toast of any text and creates no tabs.
        TrsListAty activity = open("trs://none");
        StubServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.indicator)).getChildCount());
    }
}
