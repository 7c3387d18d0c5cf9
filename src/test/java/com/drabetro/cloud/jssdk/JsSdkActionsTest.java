/*
 * Drives the JavaScript bridge of CmsWebView inside a real LinkActivity and checks what each
 * bridge call starts or sends back to the page. setUp resets the stub server's data, opens
 * LinkActivity on a stub page URL, and takes the web view's shadow and the object registered as
 * cmsJsSdk. Bridge replies are posted to the main looper, so reply() idles it before reading the
 * last evaluated script. started() pops the next intent the activity launched; each pop consumes
 * one intent, so pops must follow the calls in order.
 */
package com.drabetro.cloud.jssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.drabetro.cloud.activities.DetailLiveActivity;
import com.drabetro.cloud.activities.DetailPropertyActivity;
import com.drabetro.cloud.activities.FindNewsContainersActivity;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.activities.ServerActivity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.webview.CmsWebView;
import com.xjmty.ichangji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JsSdkActionsTest {
    private LinkActivity activity;
    private ShadowWebView web;
    private CmsWebView.JsSdk sdk;

    @Before
    public void setUp() {
        // Resetting first stops follow states from earlier tests leaking in; reset also starts the
        // server through url() if needed.
        StubServer.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkActivity.class).putExtra("url", StubServer.url() + "page/a.html");
        activity = Robolectric.buildActivity(LinkActivity.class, intent).setup().get();
        web = shadowOf((CmsWebView) activity.findViewById(R.id.web_view));
        // The cast works only while the bridge object is registered under exactly the name
        // cmsJsSdk.
        sdk = (CmsWebView.JsSdk) web.getJavascriptInterface("cmsJsSdk");
    }

    private String reply() {
        shadowOf(activity.getMainLooper()).idle();
        // Gives only the most recent script, or null if none was evaluated.
        return web.getLastEvaluatedJavascript();
    }

    private Intent started() {
        // Null when nothing more was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void callPhoneDialsOnlyWithPermission() {
        sdk.callPhone("110");
        // Without CALL_PHONE the call only requests the permission, which Robolectric records as a
        // started activity with this action, and nothing is sent to the page.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().getAction());
        assertNull(reply());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        sdk.callPhone("110");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:110", dial.getDataString());
        // Replies go through jsSdkCallback with the result under data and the bridge method's name
        // under method.
        assertEquals("jsSdkCallback({\"data\":{\"status\":true},\"method\":\"callPhone\"})", reply());
    }

    @Test
    public void bluetoothPushAndVoiceReplyTheirState() {
        // The adapter starts off, so the first call reports false and switches Bluetooth on, and
        // the second call reports true.
        sdk.openBluetooth();
        assertTrue(reply().contains("\"status\":false"));
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        sdk.openBluetooth();
        assertTrue(reply().contains("\"status\":true"));
        // With the BLE feature turned off, the reply carries the no_bluetooth string.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        sdk.checkBluetoothLe();
        assertTrue(reply().contains(activity.getString(R.string.no_bluetooth)));

        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        sdk.pushPermission();
        // Calling reply() twice returns the same script, since idling again adds nothing. With
        // notifications disabled the reply is false, and the app's notification settings screen is
        // opened.
        assertTrue(reply().contains("\"method\":\"pushPermission\"") && reply().contains("false"));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started().getAction());
        sdk.voiceInput();
        // voiceInput is expected to reply false in this environment.
        assertTrue(reply().contains("\"method\":\"voiceInput\"") && reply().contains("false"));
    }

    @Test
    public void followPropertyReachesPageWithServerState() {
        // Results come through the stub server, so idleUntil pumps the looper until the page
        // function arrives. For property 2 the page gets the function matching the flag sent.
        sdk.setFollowState("{\"propertyid\":\"2\",\"memberFollowProperty\":false}");
        StubServer.idleUntil(() -> "setFollowed()".equals(web.getLastEvaluatedJavascript()));
        sdk.setFollowState("{\"propertyid\":\"2\",\"memberFollowProperty\":true}");
        StubServer.idleUntil(() -> "setUnattended()".equals(web.getLastEvaluatedJavascript()));
        sdk.setFollowState("{\"propertyid\":\"9\",\"memberFollowProperty\":true}");
        // The same true flag that gave setUnattended() for property 2 gives setFollowed() for
        // property 9, so the server's answer for the property decides. Since the last script was
        // setUnattended(), this wait only ends on a new reply.
        StubServer.idleUntil(() -> "setFollowed()".equals(web.getLastEvaluatedJavascript()));
    }

    @Test
    public void openActionsStartTheirScreens() {
        // A title equal to the two_wei string routes to FindNewsContainersActivity with a
        // MenuEntity whose appid is 10018.
        sdk.openLinkPage(activity.getString(R.string.two_wei), "u", "5");
        Intent two = started();
        assertEquals(FindNewsContainersActivity.class.getName(), two.getComponent().getClassName());
        assertEquals(10018, ((MenuEntity) two.getSerializableExtra("MenuEntity")).getAppid());
        // Any other title opens LinkActivity with no MenuEntity extra.
        sdk.openLinkPage("T", "u", "5");
        Intent link = started();
        assertEquals(LinkActivity.class.getName(), link.getComponent().getClassName());
        assertFalse(link.hasExtra("MenuEntity"));
        sdk.openLivePage("9", "L", "1", "5");
        assertEquals(DetailLiveActivity.class.getName(), started().getComponent().getClassName());
        // The second argument is expected to become the contentid of the NewItem passed to the
        // detail screen.
        sdk.openNewsDetailBySite("1", "101", "5");
        assertEquals("101", ((NewItem) started().getSerializableExtra("newItem")).getContentid());

        sdk.openAppMenu("Svc", "5");
        // Building the real target screens from the started intents checks that the name passed to
        // the bridge reaches each screen's title.
        ServerActivity server = Robolectric.buildActivity(ServerActivity.class, started()).setup().get();
        assertEquals("Svc", ((android.widget.TextView) server.findViewById(R.id.title_middle)).getText().toString());
        sdk.openPropertyDetail("{\"propertyid\":\"1\",\"name\":\"P1\"}");
        DetailPropertyActivity property = Robolectric.buildActivity(DetailPropertyActivity.class, started()).setup().get();
        assertEquals("P1", ((android.widget.TextView) property.findViewById(R.id.title_middle)).getText().toString());
    }
}
