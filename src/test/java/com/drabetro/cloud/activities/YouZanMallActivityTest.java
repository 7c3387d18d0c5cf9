/*
 * Robolectric test that YouZanMallActivity, started with a "storeLink" extra, takes its title from
 * R.string.mall_name and loads that link in its web view. The left title button first steps back
 * through web history and then closes the screen.
 */
package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.xjmty.ichangji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YouZanMallActivityTest {

    @Test
    public void showsStorePageAndBacksThroughHistoryBeforeClosing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouZanMallActivity.class).putExtra("storeLink", "http://127.0.0.1/shop");
        YouZanMallActivity a = Robolectric.buildActivity(YouZanMallActivity.class, intent).setup().get();
        // The main looper is idled once after setup so that posted work has run before the title
        // and loaded URL are read.
        shadowOf(a.getMainLooper()).idle();
        assertEquals(a.getString(R.string.mall_name), ((TextView) a.findViewById(R.id.title_middle)).getText().toString());
        WebView web = a.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1/shop", shadowOf(web).getLastLoadedUrl());
        // With two history entries, the first click only goes back, counted once, and the activity
        // stays open. The next click finishes it.
        shadowOf(web).pushEntryToHistory("a");
        shadowOf(web).pushEntryToHistory("b");
        a.findViewById(R.id.title_left).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.title_left).performClick();
        assertTrue(a.isFinishing());
    }
}
