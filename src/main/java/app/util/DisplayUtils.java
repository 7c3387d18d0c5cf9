/*
 * Reads display metrics to give the screen width in pixels and to turn dp into whole pixels, e.g.
 * 10 dp at density 1.5 gives 15.
 */
package app.util;

import android.content.Context;

public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
