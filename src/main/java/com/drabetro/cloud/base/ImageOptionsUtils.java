package com.drabetro.cloud.base;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.xjmty.ichangji.R;

public class ImageOptionsUtils {

    /**
     * Cached list pictures with corners rounded by radius pixels; the grey placeholder stands in
     * while there is no picture.
     */
    public static DisplayImageOptions getListOptions(int radius) {
        return placeholder().displayer(new RoundedBitmapDisplayer(radius)).build();
    }

    /**
     * Cached round avatars.
     */
    public static DisplayImageOptions getCommentIconOptions() {
        return placeholder().displayer(new CircleBitmapDisplayer()).build();
    }

    private static DisplayImageOptions.Builder placeholder() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.drawable.default_sixteen_nine_big_pic)
                .showImageForEmptyUri(R.drawable.default_sixteen_nine_big_pic)
                .showImageOnFail(R.drawable.default_sixteen_nine_big_pic);
    }
}
