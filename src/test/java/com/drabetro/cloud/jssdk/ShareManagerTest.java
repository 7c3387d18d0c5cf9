/*
 * Checks ShareManager.shareByType inside a LinkActivity. Some type codes share right away and
 * toast the outcome, while type 0 opens a chooser dialog whose entries share in turn. toast()
 * idles the main looper first because the result toast is posted there.
 */
package com.drabetro.cloud.jssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.drabetro.cloud.activities.LinkActivity;
import com.xjmty.ichangji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(LinkActivity.class).setup().get();
    }

    private String toast() {
        shadowOf(activity.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void platformTypesShareAndToastTheResult() {
        ShareManager manager = new ShareManager(activity);
        // Type 22 with a URL, no image and an HTML title is expected to toast share_completed. It
        // also leaves a non-empty ic_launcher.png in the files directory.
        manager.shareByType(22, "http://127.0.0.1/a", null, "<b>T</b>", "c", "42", 11);
        assertEquals(activity.getString(R.string.share_completed), toast());
        assertTrue(new File(activity.getFilesDir(), "ic_launcher.png").length() > 0);
        // Type 1 with a null URL and an empty id is expected to toast share_failed.
        manager.shareByType(1, null, null, "T", null, "", 1);
        assertEquals(activity.getString(R.string.share_failed), toast());
    }

    @Test
    public void otherTypesOpenTheChooserWhoseButtonsShare() {
        // Type 0 does not share directly; it shows a chooser dialog.
        new ShareManager(activity).shareByType(0, "http://127.0.0.1/a", "http://127.0.0.1/p.png", "T", "c", "1", 1);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // The chooser lists five targets; tapping the one at index 3 is expected to share and
        // toast share_completed.
        assertEquals(5, chooser.getListView().getAdapter().getCount());
        shadowOf(chooser).clickOnItem(3);
        assertEquals(activity.getString(R.string.share_completed), toast());
    }
}
