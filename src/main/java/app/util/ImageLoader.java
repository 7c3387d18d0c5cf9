package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Loads images through Universal Image Loader, set up on first use.
 */
public class ImageLoader {

    /**
     * Sets the shared loader up once; the screens call it so that code using the loader directly
     * finds it ready.
     */
    public static void init(Context context) {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited())
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
    }

    public static void load(String url, ImageView view, DisplayImageOptions options) {
        init(view.getContext());
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, options);
    }
}
