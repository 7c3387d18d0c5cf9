/*
 * Runs CTMediaCloudRequest calls against the stub server, each with a fresh Probe, and await idles
 * until the probe has its first delivery and returns it. The tests check a parsed reply on the
 * main thread, three kinds of failure, and that a cancelled call delivers nothing.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Public fields let fastjson fill the reply's lists and nextpage keys.
     */
    public static class Page {
        public List<Map<String, Object>> lists;
        public boolean nextpage;
    }

    /** Records each delivery: the entity ("null" for none) or "fail", and the thread it came on. */
    static class Probe extends CmsSubscriber<Page> {
        final List<Object> got = new ArrayList<>();

        Probe() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onSuccess(Page p) {
            assertTrue(Looper.getMainLooper().isCurrentThread());
            got.add(p == null ? "null" : p);
        }

        @Override
        public void onFailure(String error) {
            got.add("fail");
        }
    }

    private final CTMediaCloudRequest request = CTMediaCloudRequest.getInstance();

    /**
     * Only the first delivery is returned; any later one stays in got.
     */
    private Object await(Probe probe) {
        StubServer.idleUntil(() -> !probe.got.isEmpty());
        return probe.got.get(0);
    }

    @Test
    public void replyIsParsedOnTheMainThread() {
        StubServer.ensureStarted();
        Page page = (Page) await(withProbe(p -> request.liveList(2, 2, Page.class, p)));
        assertEquals("203", page.lists.get(0).get("contentid"));
        assertTrue(page.nextpage);
    }

    @Test
    public void errorReplyDroppedConnectionAndUnparsableBody() {
        StubServer.ensureStarted();
        // In turn: an error reply for the negative id, a connection dropped by the server, and a
        // body that cannot be parsed into Page.
        assertEquals("fail", await(withProbe(p -> request.requestRongMeiOrLanYueHomeList(-5, 1, 20, Page.class, p))));
        StubServer.dropNext();
        assertEquals("fail", await(withProbe(p -> request.liveList(1, 20, Page.class, p))));
        assertEquals("fail", await(withProbe(p -> request.requestDemand(-1, "trs://page/notice", Page.class, p))));
    }

    @Test
    public void cancelledRequestDeliversNothing() {
        StubServer.ensureStarted();
        Probe cancelled = new Probe();
        request.liveList(1, 20, Page.class, cancelled).cancel();
        // A second identical call is awaited so the server has answered, then 300 ms more are
        // idled so that a late delivery to the cancelled probe would be recorded.
        await(withProbe(p -> request.liveList(1, 20, Page.class, p)));
        long until = System.currentTimeMillis() + 300;
        StubServer.idleUntil(() -> System.currentTimeMillis() > until);
        assertTrue(cancelled.got.isEmpty());
    }

    private static Probe withProbe(java.util.function.Consumer<Probe> call) {
        Probe p = new Probe();
        call.accept(p);
        return p;
    }
}
