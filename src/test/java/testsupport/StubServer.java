package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import stubserver.NewsApiServer;

/**
 * The stub news API server for tests: started once per JVM on 127.0.0.1 (a free port), and
 * ApiClient pointed at it through the api.base.url property. Call url() or ensureStarted() before
 * anything uses ApiClient.
 */
public final class StubServer {

    private static final String KEY = "api.base.url";

    public static synchronized String url() {
        if (System.getProperty(KEY) == null) {
            try {
                System.setProperty(KEY, "http://127.0.0.1:" + NewsApiServer.start(0) + "/");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return System.getProperty(KEY);
    }

    public static void ensureStarted() {
        url();
    }

    /** Reloads the data: every follow, like, comment and token made so far is gone. */
    public static void reset() {
        control("_stub/reset");
    }

    /** The next reply is cut off halfway, like a dropped connection. */
    public static void dropNext() {
        control("_stub/drop");
    }

    private static void control(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url() + path).openConnection();
            c.getResponseCode();
            c.disconnect();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper (where rx delivers) until done holds; fails after 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
