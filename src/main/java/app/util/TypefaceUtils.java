/*
 * Loads font files from the app's assets and caches them by path, so each path is built into a
 * Typeface once. Every cache read and write happens while holding the lock on the map.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

public class TypefaceUtils {
    /**
     * Lock on this object when accessing typefaceCache.
     */
    private static final androidx.collection.SimpleArrayMap<String, Typeface> typefaceCache = new androidx.collection.SimpleArrayMap<String, Typeface>();

    public static Typeface getTypeface(final Context context, final String assetPath) {
        // The check, the load and the put all happen under one lock. Concurrent first calls for
        // the same path therefore create the typeface once, and later calls get that cached
        // object.
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(assetPath)) {
                try {
                    final Typeface t = Typeface.createFromAsset(context.getAssets(), assetPath);
                    typefaceCache.put(assetPath, t);
                } catch (Exception e) {
                    // A failed load is logged, returns null and is not cached, so the next call
                    // for that path tries again.
                    Log.e("TypefaceUtils", "Could not get typeface '" + assetPath + "' because " + e.getMessage());
                    return null;
                }
            }
            return typefaceCache.get(assetPath);
        }
    }

    public static Typeface getDefaultTypeface(Context context) {
        // Uses a fixed font file path in the assets.
        return getTypeface(context, "fonts/SourceHanSansCN-Regular.otf");
    }
}
