/*
 * Tests LoginHelper's social login and token refresh against the stub server, catching each
 * LoginAccountEntity posted on the default EventBus. login waits until the activity finishes,
 * which these tests treat as the end of a login attempt.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.listener.LoginType;
import com.xjmty.ichangji.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {
    private final List<LoginAccountEntity> events = new ArrayList<>();

    /**
     * EventBus of this version finds subscriber methods by the name onEvent, so the name must
     * stay.
     */
    public void onEvent(LoginAccountEntity event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        StubServer.reset();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps an earlier test instance from collecting later tests' events.
        EventBus.getDefault().unregister(this);
    }

    private static Activity screen() {
        return Robolectric.buildActivity(LinkActivity.class).setup().get();
    }

    private static Activity login(String token) {
        Activity a = screen();
        LoginHelper.socialLogin2(a, token);
        StubServer.idleUntil(a::isFinishing);
        return a;
    }

    @Test
    public void socialLoginStoresAccountPostsEventAndFinishes() {
        Activity a = screen();
        LoginHelper.socialLogin2(a, "");
        // An empty token does not finish the activity, checked right after the call.
        assertFalse(a.isFinishing());
        login("social-token-1");
        assertEquals("1", AccountUtils.getMemberId(a));
        assertEquals(a.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        // A successful login posts one LOGIN event with isLogin true and shows the success toast.
        assertEquals(LoginType.LOGIN, events.get(0).loginType);
        assertTrue(events.get(0).isLogin);

        StubServer.dropNext();
        // With the connection dropped the activity still finishes, but the stored member stays 1
        // and no second event is posted.
        login("social-token-2");
        assertEquals("1", AccountUtils.getMemberId(a));
        assertEquals(1, events.size());
    }

    @Test
    public void refreshReplacesTokensElseSignsOutAndOpensLogin() {
        Activity a = login("social-token-2");
        AccountEntity before = AccountUtils.getAccountEntity(a);
        Activity page = screen();
        LoginHelper.refreshAccountToken(page, true);
        // A working refresh replaces both tokens, and the member id afterwards is 2.
        StubServer.idleUntil(() -> !before.getAccessToken().equals(AccountUtils.getAccountEntity(a).getAccessToken()));
        assertNotEquals(before.getRefreshToken(), AccountUtils.getRefreshToken(a));
        assertEquals("2", AccountUtils.getMemberId(a));

        AccountUtils.setAccountEntity(a, before);
        // Restoring the old, already replaced tokens makes the refresh fail: a LOGIN_OUT event
        // follows and the login screen opens with isShareVisi false.
        LoginHelper.refreshAccountToken(page, true);
        StubServer.idleUntil(() -> events.size() == 2);
        assertEquals(LoginType.LOGIN_OUT, events.get(1).loginType);
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(login.getBooleanExtra("isShareVisi", true));
    }
}
