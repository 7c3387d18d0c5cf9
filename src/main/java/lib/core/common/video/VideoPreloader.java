package lib.core.common.video;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Loads the first PRELOAD_BYTES of each video into the cache folder video_preload (one file per
 * URL, named by the URL's name-based UUID), so that playing it can start at once. Two loads run at
 * a time; removing a task stops it and drops what it had loaded unfinished. A loaded file is kept
 * and not loaded again.
 */
public class VideoPreloader {
    static final int PRELOAD_BYTES = 512 * 1024;
    private static VideoPreloader instance;

    private final File dir;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Map<String, Future<?>> tasks = new HashMap<>();

    private VideoPreloader(Context context) {
        dir = new File(context.getCacheDir(), "video_preload");
    }

    public static synchronized VideoPreloader getInstance(Context context) {
        if (instance == null) {
            instance = new VideoPreloader(context.getApplicationContext());
        }
        return instance;
    }

    private File file(String url) {
        return new File(dir, UUID.nameUUIDFromBytes(url.getBytes()).toString());
    }

    /**
     * position is the item's place in the list; tasks run in the order they are added.
     */
    public synchronized void addPreloadTask(String url, int position) {
        if (tasks.containsKey(url) || file(url).exists()) return;
        tasks.put(url, executor.submit(() -> load(url)));
    }

    public synchronized void removePreloadTask(String url) {
        Future<?> task = tasks.remove(url);
        if (task != null) task.cancel(true);
    }

    private void load(String url) {
        File part = new File(dir, file(url).getName() + ".part");
        HttpURLConnection conn = null;
        try {
            dir.mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Range", "bytes=0-" + (PRELOAD_BYTES - 1));
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int total = 0;
                int n;
                while (total < PRELOAD_BYTES && (n = in.read(buffer, 0, Math.min(buffer.length, PRELOAD_BYTES - total))) > 0) {
                    if (Thread.currentThread().isInterrupted()) throw new InterruptedIOException();
                    out.write(buffer, 0, n);
                    total += n;
                }
            }
            if (!part.renameTo(file(url))) part.delete();
        } catch (IOException e) {
            part.delete();
        } finally {
            if (conn != null) conn.disconnect();
            synchronized (this) {
                tasks.remove(url);
            }
        }
    }
}
