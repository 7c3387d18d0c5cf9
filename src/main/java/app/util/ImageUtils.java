/*
 * Passes image display straight to ImageLoader.load, which sets the shared loader up on first use.
 */
package app.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageUtils {

    public static void displayImage(String url, ImageView view, DisplayImageOptions options) {
        ImageLoader.load(url, view, options);
    }
}
